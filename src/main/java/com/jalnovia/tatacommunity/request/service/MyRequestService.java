package com.jalnovia.tatacommunity.request.service;

import com.foxykeep.datadroid.service.RequestService;

import unnamed.BuildingListOperation;
import unnamed.AddressListOperation;
import unnamed.CartOperation;
import unnamed.IntelligentDeviceOperation;
import unnamed.ShareInfoOperation;
import unnamed.CircleDetailOperation;
import unnamed.IMAppointmentTempletsOperation;
import unnamed.ImOrderListOperation;
import unnamed.QueryFeeHistoryOperation;
import unnamed.QueryFeeHistorySearchOperation;
import unnamed.RoomListOperation;
import unnamed.CouponListOperation;
import unnamed.InvoiceOptionsOperation;
import unnamed.ShoppingValidatorPayTypeOperation;
import unnamed.CtrlActionOperation;
import unnamed.ExchangeCommentListOperation;
import unnamed.ExchangeDetailOperation;
import unnamed.IntegralDetailOperation;
import unnamed.IntegralExchangeCheckOperation;
import unnamed.UserScoreOperation;
import unnamed.EvaluateComplaintOperation;
import unnamed.FileUploadOperation;
import unnamed.HouseListOperation;
import unnamed.IdentityApplyOperation;
import unnamed.OrderDetailOperation;
import unnamed.RepairOrderListOperation;
import unnamed.RepairUpdateOperation;
import unnamed.SecurityListOperation;
import unnamed.CircleListOperation;
import unnamed.CommunityInfoOperation;
import unnamed.EquipmentInfoOperation;
import unnamed.EquipmentRecordOperation;
import unnamed.FeedbackOperation;
import unnamed.InnerAnnouncementOperation;
import unnamed.MiaodouKeyOperation;
import unnamed.MultipartUploadOperation;
import unnamed.OpenDoorRecordOperation;
import unnamed.SaveVisitorApplyOperation;
import unnamed.ShortUrlOperation;
import unnamed.VisitApplyHistoryOperation;
import unnamed.VisitorHouseOperation;
import unnamed.VisitorInvitationCheckOperation;
import unnamed.VisitorShareVisitTokenOperation;
import unnamed.GetRolesOperation;
import unnamed.ObtainPushTagOperation;
import unnamed.PollingFigureOperation;
import unnamed.QueryCommunitiesByNameOperation;
import unnamed.UpdateOwnerPushTagOperation;
import unnamed.LoginOperation;
import unnamed.RequestFactory;
import unnamed.ComplaintListOperation;
import unnamed.AppointmentServiceConfigOperation;
import unnamed.AwardListOperation;
import unnamed.BookOrderDetailOperation;
import unnamed.GiftListOperation;
import unnamed.GoodsCollectionOperation;
import unnamed.GoodsDetailOperation;
import unnamed.ModifyBookOrderOperation;
import unnamed.UpdateVersionOperation;
import unnamed.UserDataModifyOperation;
import unnamed.ConsultingGetOperation;
import unnamed.ConsultingSubmitOperation;
import unnamed.DelegationApplyOperation;
import unnamed.DeviceListOperation;
import unnamed.IntelligentDeviceIdOperation;
import unnamed.ObtainApproveInfoOperation;
import unnamed.PatrolCommitOperation;
import unnamed.PushMessageOperation;

/** Runs the app's requests: each request type has its Operation. */
public class MyRequestService extends RequestService {

    private static final String POINTS_URL = "https://api.example/pmcs/masterController/ctrl.json";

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
            case RequestFactory.REQUEST_COMMUNITY_INFO:
                return new CommunityInfoOperation();
            case RequestFactory.REQUEST_COMMUNITY_CONFIG:
                return new VisitorInvitationCheckOperation();
            case RequestFactory.REQUEST_PROPERTY_NOTICE:
                return new InnerAnnouncementOperation();
            case RequestFactory.REQUEST_EQUIPMENT_INFO:
                return new EquipmentInfoOperation();
            case RequestFactory.REQUEST_EQUIPMENT_RECORD:
                return new EquipmentRecordOperation();
            case RequestFactory.REQUEST_MIAODOU_KEYS:
                return new MiaodouKeyOperation();
            case RequestFactory.REQUEST_OPEN_DOOR_RECORDS:
                return new OpenDoorRecordOperation();
            case RequestFactory.REQUEST_VISITOR_HOUSES:
                return new VisitorHouseOperation();
            case RequestFactory.REQUEST_VISITOR_REGISTER:
                return new SaveVisitorApplyOperation();
            case RequestFactory.REQUEST_VISITOR_RECORDS:
                return new VisitApplyHistoryOperation();
            case RequestFactory.REQUEST_CIRCLE_LIST:
                return new CircleListOperation();
            case RequestFactory.REQUEST_CIRCLE_DETAIL:
                return new CircleDetailOperation();
            case RequestFactory.REQUEST_CIRCLE_POST:
                return new MultipartUploadOperation();
            case RequestFactory.REQUEST_BUILDINGS:
                return new BuildingListOperation();
            case RequestFactory.REQUEST_HOUSES:
                return new HouseListOperation();
            case RequestFactory.REQUEST_IDENTITY_APPLY:
                return new IdentityApplyOperation();
            case RequestFactory.REQUEST_SECURITY_LIST:
                return new SecurityListOperation();
            case RequestFactory.REQUEST_REPAIR_ORDERS:
                return new RepairOrderListOperation();
            case RequestFactory.REQUEST_ORDER_DETAIL:
                return new OrderDetailOperation();
            case RequestFactory.REQUEST_REPAIR_UPDATE:
                return new RepairUpdateOperation();
            case RequestFactory.REQUEST_FILE_UPLOAD:
                return new FileUploadOperation();
            case RequestFactory.REQUEST_EVALUATE_COMPLAINT:
                return new EvaluateComplaintOperation();
            case RequestFactory.REQUEST_USER_SCORE:
                return new UserScoreOperation();
            case RequestFactory.REQUEST_INTEGRAL_DETAIL:
                return new IntegralDetailOperation();
            case RequestFactory.REQUEST_EXCHANGE_DETAIL:
                return new ExchangeDetailOperation();
            case RequestFactory.REQUEST_EXCHANGE_COMMENTS:
                return new ExchangeCommentListOperation();
            case RequestFactory.REQUEST_EXCHANGE_COMMENT:
                return new CtrlActionOperation(POINTS_URL, "addExchangeComment", "bundle_extra_login",
                        "activityId", "memberId", "type", "content", "targetMan");
            case RequestFactory.REQUEST_ADDRESS_LIST:
                return new AddressListOperation();
            case RequestFactory.REQUEST_SAVE_ADDRESS:
                return new CtrlActionOperation("https://service.example/pmcs/masterController/ctrl.json", "saveotoaddress",
                        "bundle_extra_save_address", "id", "userId", "receiverName", "receiverPhone", "provinceName",
                        "cityName", "regionName", "receiverStreet", "isUsed");
            case RequestFactory.REQUEST_EXCHANGE_CHECK:
                return new IntegralExchangeCheckOperation();
            case RequestFactory.REQUEST_EXCHANGE_AFFIRM:
                return new CtrlActionOperation(POINTS_URL, "integralExchangeAffirm", "bundle_extra_login",
                        "activityId", "memberId", "giftId", "orderId");
            case RequestFactory.REQUEST_AUCTION_AFFIRM:
                return new CtrlActionOperation(POINTS_URL, "auctionReceive", "bundle_extra_login",
                        "accountId", "activityId", "addrId");
            case RequestFactory.REQUEST_PAY_TYPE_CHECK:
                return new ShoppingValidatorPayTypeOperation();
            case RequestFactory.REQUEST_COUPONS:
                return new CouponListOperation();
            case RequestFactory.REQUEST_INVOICE_OPTIONS:
                return new InvoiceOptionsOperation();
            case RequestFactory.REQUEST_CART_CHECK:
                return new CartOperation(false);
            case RequestFactory.REQUEST_ORDER_SUBMIT:
                return new CartOperation(true);
            case RequestFactory.REQUEST_IM_TEMPLETS:
                return new IMAppointmentTempletsOperation();
            case RequestFactory.REQUEST_IM_ORDERS:
                return new ImOrderListOperation();
            case RequestFactory.REQUEST_ROOM_LIST:
                return new RoomListOperation();
            case RequestFactory.REQUEST_FEE_HISTORY:
                return new QueryFeeHistoryOperation();
            case RequestFactory.REQUEST_FEE_SEARCH:
                return new QueryFeeHistorySearchOperation();
            case RequestFactory.REQUEST_DELETE_DEVICE:
            case RequestFactory.REQUEST_UPDATE_DEVICE:
                return new IntelligentDeviceOperation();
            case RequestFactory.REQUEST_SHARE_INFO:
                return new ShareInfoOperation();
            case RequestFactory.REQUEST_SHORT_URL:
                return new ShortUrlOperation();
            case RequestFactory.REQUEST_VISITOR_SHARE_TOKEN:
                return new VisitorShareVisitTokenOperation();
            case RequestFactory.REQUEST_DEVICE_LIST:
                return new DeviceListOperation();
            case RequestFactory.REQUEST_ADD_DEVICE:
                return new IntelligentDeviceIdOperation();
            case RequestFactory.REQUEST_CONSULTING_LIST:
                return new ConsultingGetOperation();
            case RequestFactory.REQUEST_CONSULTING_SUBMIT:
                return new ConsultingSubmitOperation();
            case RequestFactory.REQUEST_DELEGATIONS:
                return new DelegationApplyOperation();
            case RequestFactory.REQUEST_PATROL_COMMIT:
                return new PatrolCommitOperation();
            case RequestFactory.REQUEST_APPROVE_INFO:
                return new ObtainApproveInfoOperation();
            case RequestFactory.REQUEST_PUSH_MESSAGES:
                return new PushMessageOperation();
            case RequestFactory.REQUEST_COMPLAINTS:
                return new ComplaintListOperation();
            case RequestFactory.REQUEST_GIFTS:
                return new GiftListOperation();
            case RequestFactory.REQUEST_AWARDS:
                return new AwardListOperation();
            case RequestFactory.REQUEST_GOODS_DETAIL:
                return new GoodsDetailOperation();
            case RequestFactory.REQUEST_GOODS_COLLECTION:
                return new GoodsCollectionOperation();
            case RequestFactory.REQUEST_BOOK_ORDER_DETAIL:
                return new BookOrderDetailOperation();
            case RequestFactory.REQUEST_MODIFY_BOOK_ORDER:
                return new ModifyBookOrderOperation();
            case RequestFactory.REQUEST_APPOINTMENT_CONFIG:
                return new AppointmentServiceConfigOperation();
            case RequestFactory.REQUEST_USER_DATA_MODIFY:
                return new UserDataModifyOperation();
            case RequestFactory.REQUEST_UPDATE_VERSION:
                return new UpdateVersionOperation();
            default:
                throw new IllegalArgumentException("No operation for request type " + requestType);
        }
    }
}
