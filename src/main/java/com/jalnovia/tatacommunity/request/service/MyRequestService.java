package com.jalnovia.tatacommunity.request.service;

import com.foxykeep.datadroid.service.RequestService;

import unnamed.FeedbackOperation;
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
            default:
                throw new IllegalArgumentException("No operation for request type " + requestType);
        }
    }
}
