package com.jalnovia.tatacommunity.request.service;

import com.foxykeep.datadroid.service.RequestService;

import unnamed.FeedbackOperation;
import unnamed.GetRolesOperation;
import unnamed.ObtainPushTagOperation;
import unnamed.PollingFigureOperation;
import unnamed.QueryCommunitiesByNameOperation;
import unnamed.UpdateOwnerPushTagOperation;
import unnamed.LoginOperation;
import unnamed.RequestFactory;

/** Runs the app's requests: each request type has its Operation. */
public class MyRequestService extends RequestService {

    @Override
    public Operation getOperationForType(int requestType) {
        switch (requestType) {
            case RequestFactory.REQUEST_LOGIN:
                return new LoginOperation();
            case RequestFactory.REQUEST_FEEDBACK:
                return new FeedbackOperation();
            case RequestFactory.REQUEST_COMMUNITIES:
                return new QueryCommunitiesByNameOperation();
            case RequestFactory.REQUEST_ROLES:
                return new GetRolesOperation();
            case RequestFactory.REQUEST_POLLING_FIGURE:
                return new PollingFigureOperation();
            case RequestFactory.REQUEST_CITY_PUSH_TAG:
                return new ObtainPushTagOperation();
            case RequestFactory.REQUEST_SAVE_PUSH_TAGS:
                return new UpdateOwnerPushTagOperation();
            default:
                throw new IllegalArgumentException("No operation for request type " + requestType);
        }
    }
}
