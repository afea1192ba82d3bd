/*
 * Stand-in for the property-service backend (a server that can't be had): an in-process HTTP
 * server on loopback. ctrl.json requests are dispatched on head.action to actions that create,
 * read and change the in-memory data below.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Backend {

    /** One ctrl.json action: reads the request's body.data and answers a reply. */
    interface Action {
        JSONObject run(JSONObject data) throws JSONException;
    }

    /** A user account: its password, its record as login returns it, and its role flags. */
    public static final class User {
        final String password;
        public final JSONObject record;

        User(String password, JSONObject record) {
            this.password = password;
            this.record = record;
        }
    }

    public final Map<String, User> users = new HashMap<>();
    public final List<JSONObject> feedbacks = new ArrayList<>();
    /** The communities: cellid, cellname, celladdr, city. */
    public final List<JSONObject> communities = new ArrayList<>();
    /** The push tags saved per user: the owner cells, comma-separated. */
    public final Map<String, String> pushTags = new HashMap<>();

    /** Per community: one-key door support ("0" = yes), property services, visitor invitations ("1" = on), header picture. */
    public final Map<String, JSONObject> communitySettings = new HashMap<>();
    /** Property notices per community. */
    public final Map<String, List<JSONObject>> notices = new HashMap<>();
    /** Devices by id, and their records by id and flag ("1" inspection, "2" repair, "3" maintenance). */
    public final Map<String, JSONObject> equipment = new HashMap<>();
    public final Map<String, JSONArray> equipmentRecords = new HashMap<>();
    /** Door keys per user id and cell id, and the door-opening records uploaded. */
    public final Map<String, JSONArray> doorKeys = new HashMap<>();
    public final List<JSONObject> doorRecords = new ArrayList<>();
    /** Houses per user id, the visit reasons, the visits registered (newest last) and the short links made. */
    public final Map<String, JSONArray> houses = new HashMap<>();
    public final JSONArray visitReasons = new JSONArray();
    public final List<JSONObject> visits = new ArrayList<>();
    public final Map<String, String> shortLinks = new HashMap<>();
    public final List<String> sharedVisits = new ArrayList<>();

    /** The neighbour circle's topics, newest last, and the pictures posted with them (file name to bytes). */
    public final List<JSONObject> topics = new ArrayList<>();
    public final Map<String, byte[]> postedFiles = new HashMap<>();

    /** Buildings per community, rooms per building, and the owner applications received. */
    public final Map<String, JSONArray> buildings = new HashMap<>();
    public final Map<String, List<JSONObject>> rooms = new HashMap<>();
    public final List<JSONObject> approvals = new ArrayList<>();
    /** Guards per community. */
    public final Map<String, JSONArray> guards = new HashMap<>();
    /** Work orders (with their steps, assignee and reporter ids) and the complaints, by id; the files uploaded. */
    public final Map<Integer, JSONObject> repairOrders = new java.util.TreeMap<>();
    public final Map<String, JSONObject> complaints = new HashMap<>();
    public final Map<String, byte[]> uploads = new HashMap<>();

    /** Points per user id and their history; gifts by activity and gift id; comments per activity; exchange orders. */
    public final Map<String, Integer> points = new HashMap<>();
    public final Map<String, List<JSONObject>> pointsHistory = new HashMap<>();
    public final Map<String, JSONObject> gifts = new HashMap<>();
    public final Map<String, List<JSONObject>> giftComments = new HashMap<>();
    public final Map<String, JSONObject> exchangeOrders = new HashMap<>();
    /** Delivery addresses per user id, and the auction prizes won (by activity id). */
    public final Map<String, List<JSONObject>> addresses = new HashMap<>();
    public final Map<String, JSONObject> auctionPrizes = new HashMap<>();

    /** Shop: stock per published good, coupons per user id, the orders placed (all unpaid). */
    public final Map<String, Integer> stock = new HashMap<>();
    public final Map<String, List<JSONObject>> coupons = new HashMap<>();
    public final List<JSONObject> shopOrders = new ArrayList<>();

    /** Booking kinds and orders (per user), houses per account and their property-fee payments (per house). */
    public final JSONArray bookTemplets = new JSONArray();
    public final List<JSONObject> bookOrders = new ArrayList<>();
    public final Map<String, JSONArray> accountRooms = new HashMap<>();
    public final Map<String, List<JSONObject>> payments = new HashMap<>();

    /** The statistics records received, and the sending strategy the statistics server gives. */
    public final List<JSONObject> statistics = new ArrayList<>();
    public volatile String statisticsConfigCode = "1";

    /** The users' cameras by id (deviceName, deviceType, userId, deviceUid, deviceDdns), and how each is shared. */
    public final Map<String, JSONObject> cameras = new HashMap<>();
    public final Map<String, JSONArray> cameraShares = new HashMap<>();

    /** Owners' questions and the property's answers (userId, cellId, content, flag "0" question / "1" answer, indbTime), oldest first. */
    public final List<JSONObject> consultings = new ArrayList<>();
    /** Rental delegations (userId, cellId, houseInfo, applyTime, stateName); patrol points committed (address, userid, cellid). */
    public final List<JSONObject> delegations = new ArrayList<>();
    public final List<JSONObject> patrols = new ArrayList<>();
    /** The messages pushed per community (id, title, content, date, type). */
    public final Map<String, List<JSONObject>> pushMessages = new HashMap<>();

    /** Goods by id (with their publishId, partner and carriage), and the goods each user id has collected. */
    public final Map<String, JSONObject> goods = new HashMap<>();
    public final Map<String, List<String>> collectedGoods = new HashMap<>();
    /** The newest version of the app that the update check gives. */
    public volatile String appVersion = "1.0";

    private final Map<String, Action> actions = new HashMap<>();
    private final HttpServer server;

    private Backend() throws IOException, JSONException {
        users.put("13800000001", new User("123456", new JSONObject().put("userid", "1001")
                .put("username", "张伟").put("teleno", "13800000001").put("newHeadimg", "")
                .put("roles", "1100010").put("token", "tk-1001")));
        String[][] cells = {{"c101", "阳光花园", "北京市朝阳区望京街1号"}, {"c102", "翠湖小区", "北京市海淀区翠湖路8号"},
                {"c103", "金水湾", "北京市丰台区金水路3号"}, {"c201", "绿城家园", "郑州市金水区花园路12号"}};
        for (String[] cell : cells) {
            communities.add(new JSONObject().put("cellid", cell[0]).put("cellname", cell[1]).put("celladdr", cell[2])
                    .put("city", cell[0].startsWith("c1") ? "110100" : "410100"));
        }
        users.get("13800000001").record.put("cells", "c101");
        for (JSONObject community : communities) {
            communitySettings.put(community.getString("cellid"), new JSONObject().put("isSupport", "0")
                    .put("propertyService", "1").put("visitorInvitation", "1").put("paramUrl", "https://api.example/upload/header.png"));
        }
        notices.put("c102", new ArrayList<>(List.of(
                new JSONObject().put("announcementId", "n1").put("createTime", "2026-12-01 09:00:00")
                        .put("announcementTitle", "停水通知").put("announcementUrl", "").put("state", "1"),
                new JSONObject().put("announcementId", "n2").put("createTime", "2026-12-10 09:00:00")
                        .put("announcementTitle", "消防检查安排").put("announcementUrl", "").put("state", "0"),
                new JSONObject().put("announcementId", "n3").put("createTime", "2026-12-12 09:00:00")
                        .put("announcementTitle", "电梯维保通知").put("announcementUrl", "").put("state", "0"))));
        equipment.put("E1001", new JSONObject().put("name", "1号楼电梯").put("code", "DT-1001").put("state", "正常")
                .put("address", "1号楼1单元").put("deptName", "工程部").put("picList", new JSONArray()
                        .put(new JSONObject().put("smallurl", "https://api.example/upload/e1001_s.png").put("url", "https://api.example/upload/e1001.png"))));
        equipmentRecords.put("E1001/1", new JSONArray().put(new JSONObject().put("recordTime", "2026-12-01")
                .put("recordList", new JSONArray().put(new JSONObject().put("content", "运行正常").put("name", "李强").put("time", "09:30")))));
        equipmentRecords.put("E1001/2", new JSONArray().put(new JSONObject().put("recordTime", "2026-11-20")
                .put("recordList", new JSONArray().put(new JSONObject().put("content", "门机异响，已更换皮带").put("name", "王磊").put("time", "14:10")))));
        doorKeys.put("1001/c102", new JSONArray()
                .put(new JSONObject().put("keyCode", "K-88231").put("lockName", "LOCK-C102-EAST").put("community", "c102")
                        .put("userId", "1001").put("endTime", "2027-12-31").put("doorTitle", "东门").put("deviceId", "D-1").put("deviceCode", "100"))
                .put(new JSONObject().put("keyCode", "K-88232").put("lockName", "LOCK-C102-B1").put("community", "c102")
                        .put("userId", "1001").put("endTime", "2027-12-31").put("doorTitle", "1号楼单元门").put("deviceId", "D-2").put("deviceCode", "101")));
        houses.put("1001", new JSONArray().put(new JSONObject().put("id", "h1").put("name", "翠湖小区1号楼1单元101").put("username", "张伟")));
        visitReasons.put(new JSONObject().put("id", "r1").put("name", "探亲访友")).put(new JSONObject().put("id", "r2").put("name", "快递外卖"))
                .put(new JSONObject().put("id", "r3").put("name", "家政服务"));
        actions.put("login", this::login);
        actions.put("getcommunities", this::communities);
        actions.put("getRoles", this::roles);
        actions.put("getPollingFigure", this::pollingFigure);
        actions.put("obtainPushTag", this::obtainPushTag);
        actions.put("updatePushTag", this::updatePushTag);
        actions.put("getCommunityInfo", data -> ok(settings(data)));
        actions.put("checkIfOpenVisitorInvitationForcell", data -> ok(new JSONObject().put("code", settings(data).getString("visitorInvitation"))));
        actions.put("innerAnnouncement", this::innerAnnouncement);
        actions.put("getEquipmentInfo", this::equipmentInfo);
        actions.put("getEquipmentRecord", data -> list(equipmentRecords.getOrDefault(data.optString("id") + "/" + data.optString("flag"), new JSONArray())));
        actions.put("getMiaodouKeys", data -> ok(new JSONObject().put("list", doorKeys.getOrDefault(data.optString("userId") + "/" + data.optString("cellId"), new JSONArray()))));
        actions.put("saveOpenDoorRecords", this::saveOpenDoorRecords);
        actions.put("getVisitorHouses", data -> ok(new JSONObject().put("houses", houses.getOrDefault(data.optString("userId"), new JSONArray()))
                .put("reasons", visitReasons)));
        actions.put("saveVisitorApply", this::saveVisitorApply);
        actions.put("getVisitApplyHistory", this::visitHistory);
        actions.put("shareVisitToken", this::shareVisitToken);
        actions.put("getBuildingByCellId", data -> list(buildings.getOrDefault(data.optString("cellId"), new JSONArray())));
        actions.put("getHouseinfoByBuildingCode", this::rooms);
        actions.put("submitApproveReq", this::submitApprove);
        actions.put("getSecurityList", data -> ok(new JSONObject().put("list", guards.getOrDefault(data.optString("cellId"), new JSONArray()))));
        actions.put("getRepairOrders", this::repairOrders);
        actions.put("getRepairOrderDetail", this::repairOrderDetail);
        actions.put("updateRepairOrder", this::updateRepairOrder);
        actions.put("evaluateComplaint", this::evaluateComplaint);
        actions.put("getUserScore", data -> ok(new JSONObject().put("intergral", String.valueOf(points.getOrDefault(data.optString("userid"), 0)))));
        actions.put("queryIntegralDetail", this::integralDetail);
        actions.put("queryExchangeDetail", data -> ok(gift(data)));
        actions.put("getExchangeComments", data -> ok(new JSONObject().put("list", new JSONArray(giftComments.getOrDefault(data.optString("activityId"), new ArrayList<>())))));
        actions.put("addExchangeComment", this::addExchangeComment);
        actions.put("getotoaddress", this::addressList);
        actions.put("saveotoaddress", this::saveAddress);
        actions.put("integralExchangeCheck", this::exchangeCheck);
        actions.put("integralExchangeAffirm", this::exchangeAffirm);
        actions.put("auctionReceive", this::auctionReceive);
        actions.put("validatorPayType", this::validatorPayType);
        actions.put("getCanUseCoupons", data -> ok(new JSONObject().put("list", new JSONArray(coupons.getOrDefault(data.optString("userId"), new ArrayList<>())))));
        actions.put("obtainInvItem", data -> ok(new JSONObject().put("list", new JSONArray()
                .put(new JSONObject().put("invItemCode", "0001").put("invItemName", "日用品"))
                .put(new JSONObject().put("invItemCode", "0002").put("invItemName", "食品")))));
        actions.put("checkShoppingCart", this::checkCart);
        actions.put("submitOrder", this::submitShopOrder);
        actions.put("obtainBookTemplet", data -> list(bookTemplets));
        actions.put("obtainBookOrderList", this::bookOrders);
        cameras.put("cam1", new JSONObject().put("deviceName", "客厅摄像头").put("deviceType", "1").put("userId", "1001")
                .put("deviceUid", "SD-0001").put("deviceDdns", "sd0001.cam.example"));
        cameraShares.put("cam1", new JSONArray().put(new JSONObject().put("type", "2")));
        actions.put("updateDevice", this::updateDevice);
        actions.put("deleteDevice", data -> {
            if (cameras.remove(data.optString("id")) == null) {
                throw new RefusedException("设备不存在");
            }
            cameraShares.remove(data.optString("id"));
            return ok(new JSONObject());
        });
        actions.put("getShareInfo", data -> ok(new JSONObject().put("list", cameraShares.getOrDefault(data.optString("deviceId"), new JSONArray()))));
        actions.put("getRoomList", data -> ok(new JSONObject().put("list", accountRooms.getOrDefault(data.optString("loginName"), new JSONArray()))));
        actions.put("selectPagePayHis", this::payHistory);
        actions.put("selectPayHis", this::payHistory);
        actions.put("feedback", this::feedback);
        actions.put("getGiftList", data -> {
            List<JSONObject> list = new ArrayList<>();
            for (Map.Entry<String, JSONObject> gift : new java.util.TreeMap<>(gifts).entrySet()) {
                String[] ids = gift.getKey().split("/");
                list.add(new JSONObject(gift.getValue().toString()).put("activityId", ids[0]).put("giftId", ids[1]));
            }
            int page = Integer.parseInt(data.optString("pageNum", "1"));
            return list(page(list, page));
        });
        actions.put("getAwardList", data -> {
            JSONArray list = new JSONArray();
            for (JSONObject prize : auctionPrizes.values()) {
                if (prize.getString("userId").equals(data.optString("userId")) && !prize.getBoolean("received")) {
                    list.put(new JSONObject().put("activityId", prize.getString("activityId")).put("awardName", prize.getString("giftTitle"))
                            .put("awardUrl", "").put("sendState", "0"));
                }
            }
            return list(list);
        });
        actions.put("goodsdetail", data -> {
            JSONObject good = goods.get(data.optString("goodsId"));
            if (good == null) {
                throw new RefusedException("商品不存在");
            }
            return new JSONObject().put("body", new JSONObject().put("data", new JSONObject(good.toString())
                    .put("stock", String.valueOf(stock.getOrDefault(good.getString("publishId"), 0)))).put("list", new JSONArray()));
        });
        actions.put("obtainCollectGoodsList", data -> {
            JSONArray list = new JSONArray();
            for (String id : collectedGoods.getOrDefault(data.optString("userId"), new ArrayList<>())) {
                JSONObject good = goods.get(id);
                list.put(new JSONObject().put("goodsId", id).put("publishId", good.getString("publishId")).put("goodsTitle", good.getString("title"))
                        .put("partnerId", good.getString("partnerId")).put("price", good.getString("price")).put("nowPrice", good.getString("nowPrice")));
            }
            return list(list);
        });
        actions.put("obtainBookOrderDetail", data -> ok(bookOrder(data.optString("orderId"))));
        actions.put("modifyBookOrder", data -> {
            JSONObject order = bookOrder(data.optString("orderId"));
            if ("3".equals(order.optString("orderStatus"))) {
                throw new RefusedException("预约已取消");
            }
            if ("1".equals(data.optString("modifyType"))) {
                order.put("orderStatus", "3").put("orderStatusMean", "已取消");
            } else {
                order.put("orderStatus", "4").put("orderStatusMean", "已评价").put("commentContent", data.optString("commentContent"))
                        .put("serviceQuailty", data.optString("serviceQuailty")).put("serviceEffect", data.optString("serviceEffect"));
            }
            return ok(new JSONObject());
        });
        actions.put("appointmentServiceConfig", data -> new JSONObject().put("body", new JSONObject().put("list", bookTemplets)
                .put("data", new JSONObject().put("isSupport", "1").put("serviceImNumber", "kf_" + data.optString("cellId")))));
        actions.put("userdatamodify", data -> {
            JSONObject record = user(data.optString("userid"));
            if (record == null || data.optString("username").trim().isEmpty()) {
                throw new RefusedException("用户信息不完整");
            }
            for (String field : new String[]{"username", "sex", "job", "interest"}) {
                record.put(field, data.optString(field));
            }
            return ok(record);
        });
        actions.put("update", data -> ok(new JSONObject().put("version", appVersion)));
        actions.put("obtainConsult", this::consultings);
        actions.put("submitConsult", data -> {
            if (data.optString("content").trim().isEmpty()) {
                throw new RefusedException("咨询内容不能为空");
            }
            consultings.add(new JSONObject(data.toString()).put("indbTime", now()));
            return ok(new JSONObject());
        });
        actions.put("getDelegationApply", data -> list(new JSONArray(mine(delegations, "userId", data.optString("userId"), "cellId", data.optString("cellId")))));
        actions.put("patrolcommite", data -> {
            if (data.optString("address").isEmpty()) {
                throw new RefusedException("巡检点不存在");
            }
            patrols.add(data);
            return ok(new JSONObject());
        });
        actions.put("obtainApproveInfo", data -> {
            JSONArray list = new JSONArray();
            for (JSONObject approval : mine(approvals, "userId", data.optString("userId"), "cellId", data.optString("cellId"))) {
                list.put(new JSONObject().put("subData", new JSONObject().put("addr", approval.optString("addr", approval.optString("houseCode")))
                        .put("userName", approval.optString("userName")).put("indbTime", approval.optString("indbTime"))
                        .put("checkState", approval.optString("checkState", "0")).put("checkName", approval.optString("checkName", "待审核"))));
            }
            return new JSONObject().put("body", new JSONObject().put("list", list)
                    .put("data", new JSONObject().put("flag", list.length() > 0 ? "1" : "0")));
        });
        actions.put("obtainPushMessage", data -> list(new JSONArray(pushMessages.getOrDefault(data.optString("cellId"), new ArrayList<>()))));
        actions.put("getComplaints", data -> {
            JSONArray list = new JSONArray();
            for (JSONObject complaint : complaints.values()) {
                if (complaint.getString("userId").equals(data.optString("userId"))) {
                    list.put(complaint);
                }
            }
            return ok(new JSONObject().put("list", list));
        });
        actions.put("getDeviceList", data -> {
            JSONArray list = new JSONArray();
            for (Map.Entry<String, JSONObject> camera : new java.util.TreeMap<>(cameras).entrySet()) {
                if (camera.getValue().getString("userId").equals(data.optString("userId"))) {
                    list.put(new JSONObject(camera.getValue().toString()).put("id", camera.getKey()));
                }
            }
            return ok(new JSONObject().put("list", list));
        });
        actions.put("addDevice", data -> {
            for (JSONObject camera : cameras.values()) {
                if (camera.getString("deviceUid").equals(data.optString("deviceUid"))) {
                    throw new RefusedException("该设备已被添加");
                }
            }
            int next = cameras.size() + 1;
            while (cameras.containsKey("cam" + next)) {
                next++;
            }
            String id = "cam" + next;
            cameras.put(id, new JSONObject(data.toString()).put("deviceDdns", ""));
            return ok(new JSONObject().put("id", id));
        });
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/pmcs/masterController/ctrl.json", this::ctrl);
        server.createContext("/statisticsservice/collect.json", this::statistics);
        server.createContext("/short_url/shorten.json", this::shortUrl);
        server.createContext("/service/app/getCircleDetail", this::circles);
        server.createContext("/service/app/addCircleInfo", this::addCircle);
        server.createContext("/pmcs/masterController/uploadFile.json", this::upload);
        server.createContext("/upload/", this::picture);
        buildings.put("c102", new JSONArray().put(new JSONObject().put("buildingCode", "B1").put("buildingName", "1号楼"))
                .put(new JSONObject().put("buildingCode", "B2").put("buildingName", "2号楼")));
        for (String building : new String[]{"B1", "B2"}) {
            List<JSONObject> list = new ArrayList<>();
            for (int floor = 1; floor <= 6; floor++) {
                for (int door = 1; door <= 2; door++) {
                    String room = floor + "0" + door;
                    list.add(new JSONObject().put("houseName", room).put("houseCode", building + "-" + room)
                            .put("houseInfo", "翠湖小区" + building.substring(1) + "号楼" + room));
                }
            }
            rooms.put(building, list);
        }
        guards.put("c102", new JSONArray().put(new JSONObject().put("userid", "2001").put("username", "赵刚").put("staffnum", "S01").put("e_State", false))
                .put(new JSONObject().put("userid", "2002").put("username", "孙明").put("staffnum", "S02").put("e_State", false)));
        repairOrders.put(5001, repairOrder(5001, "2", "1001", "厨房水管漏水").put("steps", new JSONArray()
                .put(step("1", "王磊", "已派单")).put(step("0", "", "")).put(step("0", "", ""))));
        repairOrders.put(5002, repairOrder(5002, "5", "1001", "门铃不响").put("steps", new JSONArray()
                .put(step("1", "王磊", "已派单")).put(step("1", "5", "更换门铃电池")).put(step("0", "", ""))));
        points.put("1001", 500);
        pointsHistory.put("1001", new ArrayList<>(List.of(new JSONObject().put("integralData", "+500").put("integralSource", "签到奖励")
                .put("changeType", "1").put("getTime", "2026-12-01"))));
        gifts.put("a1/g1", new JSONObject().put("giftTitle", "保温杯").put("giftPicture", "https://api.example/upload/cup.png")
                .put("giftPrice", "59").put("giftDescription", "500毫升不锈钢保温杯").put("costIntegral", "200").put("giftRemain", "10"));
        gifts.put("a1/g2", new JSONObject().put("giftTitle", "空气净化器").put("giftPicture", "https://api.example/upload/air.png")
                .put("giftPrice", "1299").put("giftDescription", "家用空气净化器").put("costIntegral", "5000").put("giftRemain", "2"));
        addresses.put("1001", new ArrayList<>(List.of(new JSONObject().put("id", "addr1").put("userId", "1001").put("receiverName", "张伟")
                .put("receiverPhone", "13800000001").put("provinceName", "北京市").put("cityName", "北京市").put("regionName", "朝阳区")
                .put("receiverStreet", "望京街1号").put("isUsed", "1"))));
        auctionPrizes.put("a9", new JSONObject().put("activityId", "a9").put("userId", "1001").put("giftTitle", "电饭煲").put("received", false));
        goods.put("g1", new JSONObject().put("publishId", "p1").put("title", "保温杯").put("subTitle", "500毫升").put("price", "6900")
                .put("nowPrice", "5900").put("partnerId", "shop1").put("partnerName", "社区便利店").put("carriage", "500")
                .put("description", "不锈钢内胆，保温12小时"));
        goods.put("g2", new JSONObject().put("publishId", "p2").put("title", "大米").put("subTitle", "5公斤").put("price", "5000")
                .put("nowPrice", "4500").put("partnerId", "shop1").put("partnerName", "社区便利店").put("carriage", "500")
                .put("description", "东北新米").put("cashOnly", true));
        collectedGoods.put("1001", new ArrayList<>(List.of("g1", "g2")));
        stock.put("p1", 5);
        stock.put("p2", 0);
        coupons.put("1001", new ArrayList<>(List.of(new JSONObject().put("couponId", "cpn1").put("couponName", "满50减10").put("couponMoney", "1000"))));
        bookTemplets.put(new JSONObject().put("templetId", "t1").put("templetName", "家政保洁"))
                .put(new JSONObject().put("templetId", "t2").put("templetName", "家电维修"));
        String[][] bookings = {{"b1", "t1", "家政保洁", "日常保洁2小时"}, {"b2", "t2", "家电维修", "空调清洗"}, {"b3", "t1", "家政保洁", "深度保洁"}};
        for (String[] booking : bookings) {
            bookOrders.add(new JSONObject().put("orderId", booking[0]).put("templetId", booking[1]).put("templetName", booking[2])
                    .put("serviceItemName", booking[3]).put("bookTime", "2026-12-20 09:00").put("orderStatusMean", "待服务").put("userId", "1001")
                    .put("orderStatus", "1").put("serviceId", "s-" + booking[1]).put("serviceAddress", "翠湖小区1号楼1单元101"));
        }
        accountRooms.put("13800000001", new JSONArray().put(new JSONObject().put("houseid", "h1").put("houseinfo", "翠湖小区1号楼1单元101"))
                .put(new JSONObject().put("houseid", "h2").put("houseinfo", "翠湖小区2号楼1单元201")));
        List<JSONObject> h1 = new ArrayList<>();
        for (int month = 12; month >= 1; month--) {
            h1.add(new JSONObject().put("payId", "p1-" + month).put("itemname", "物业费").put("fee", "25000")
                    .put("payDate", String.format("2026-%02d-05", month)).put("logType", "5").put("payfrom", "1"));
        }
        h1.add(new JSONObject().put("payId", "p1-w").put("itemname", "水费").put("fee", "3600").put("payDate", "2026-11-08")
                .put("logType", "5").put("payfrom", "1"));
        payments.put("h1", h1);
        payments.put("h2", new ArrayList<>(List.of(new JSONObject().put("payId", "p2-1").put("itemname", "停车费").put("fee", "30000")
                .put("payDate", "2026-10-01").put("logType", "5").put("payfrom", "1"))));
        complaints.put("cp1", new JSONObject().put("id", "cp1").put("userId", "1001").put("complainContent", "楼道灯坏了一周")
                .put("complainTypeName", "公共设施").put("complaintTime", "2026-12-01").put("dealRes", "已更换灯泡")
                .put("dealTime", "2026-12-03").put("state", "2").put("visitTime", "2026-12-05"));
        complaints.put("cp2", new JSONObject().put("id", "cp2").put("userId", "1001").put("complainContent", "夜间噪音扰民")
                .put("complainTypeName", "环境卫生").put("complaintTime", "2026-12-08").put("state", "1"));
        consultings.add(new JSONObject().put("userId", "1001").put("cellId", "c102").put("content", "小区几点关闭东门？")
                .put("flag", "0").put("indbTime", "2026-12-02 10:00:00"));
        consultings.add(new JSONObject().put("userId", "1001").put("cellId", "c102").put("content", "东门晚上11点关闭，请走北门。")
                .put("flag", "1").put("indbTime", "2026-12-02 11:00:00"));
        delegations.add(new JSONObject().put("userId", "1001").put("cellId", "c102").put("houseInfo", "翠湖小区1号楼1单元101")
                .put("applyTime", "2026-11-15").put("stateName", "出租中"));
        delegations.add(new JSONObject().put("userId", "1001").put("cellId", "c101").put("houseInfo", "阳光花园3号楼302")
                .put("applyTime", "2026-10-01").put("stateName", "已出租"));
        pushMessages.put("c102", new ArrayList<>(List.of(new JSONObject().put("id", "m1").put("title", "停车场改造")
                .put("content", "地下停车场12月20日起分区施工。").put("date", "2026-12-11 08:00:00").put("type", "1"))));
        topics.add(topic("t1", "c102", "张伟", "周末小区跳蚤市场", "本周六上午在中心花园，欢迎大家来摆摊。", "1107", "活动", "#FFEF5350"));
        server.start();
    }

    public static Backend start() {
        try {
            return new Backend();
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The server's base URL, for the server.url setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void ctrl(HttpExchange exchange) throws IOException {
        String reply;
        String name = "";
        try {
            JSONObject request = new JSONObject(read(exchange.getRequestBody()));
            name = request.getJSONObject("head").getString("action");
            Action action = actions.get(name);
            JSONObject body = request.optJSONObject("body");
            JSONObject data = body == null ? new JSONObject() : body.optJSONObject("data");
            if (data != null && body.has("list") && !data.has("list")) {
                data.put("list", body.getJSONArray("list"));
            }
            synchronized (this) {
                reply = action == null ? fail(name, 404, "unknown action " + name).toString()
                        : action.run(data == null ? new JSONObject() : data).put("head",
                        new JSONObject().put("action", name).put("resultcode", 0).put("errormsg", "OK"))
                        .toString();
            }
        } catch (RefusedException refused) {
            reply = fail(name, 1, refused.getMessage()).toString();
        } catch (JSONException | RuntimeException e) {
            reply = fail(name, 500, String.valueOf(e)).toString();
        }
        respond(exchange, reply);
    }

    private static void respond(HttpExchange exchange, String reply) throws IOException {
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The statistics server: answers a config request with the strategy, stores the other records. */
    private void statistics(HttpExchange exchange) throws IOException {
        String reply;
        try {
            JSONArray list = new JSONObject(read(exchange.getRequestBody())).getJSONArray("list");
            JSONObject body = new JSONObject();
            synchronized (this) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject record = list.getJSONObject(i);
                    if ("config".equals(record.optString("kind"))) {
                        body.put("data", new JSONObject().put("configCode", statisticsConfigCode).put("configTime", "60000"));
                    } else {
                        statistics.add(record);
                    }
                }
            }
            reply = new JSONObject().put("head", new JSONObject().put("resultcode", 0)).put("body", body).toString();
        } catch (JSONException e) {
            reply = fail("", 500, String.valueOf(e)).toString();
        }
        respond(exchange, reply);
    }

    private static JSONObject fail(String action, int code, String message) {
        try {
            return new JSONObject().put("head", new JSONObject().put("action", action)
                    .put("resultcode", code).put("errormsg", message));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject ok(Object data) throws JSONException {
        return new JSONObject().put("body", new JSONObject().put("data", data));
    }

    /** Saves a camera's record; only its owner may. */
    private JSONObject updateDevice(JSONObject data) throws JSONException {
        JSONObject camera = cameras.get(data.optString("id"));
        if (camera == null || !camera.getString("userId").equals(data.optString("userId"))) {
            throw new RefusedException("设备不存在");
        }
        for (String field : new String[]{"deviceName", "deviceType", "deviceUid", "deviceDdns"}) {
            camera.put(field, data.optString(field));
        }
        return ok(new JSONObject());
    }

    private JSONObject login(JSONObject data) throws JSONException {
        User user = users.get(data.optString("account"));
        if (user == null || !user.password.equals(data.optString("password"))) {
            throw new RefusedException("账号或密码错误");
        }
        return ok(user.record);
    }

    private JSONObject feedback(JSONObject data) throws JSONException {
        if (data.optString("userid").isEmpty() || data.optString("content").isEmpty()) {
            throw new RefusedException("意见内容不能为空");
        }
        feedbacks.add(data);
        return ok(new JSONObject());
    }

    private JSONObject user(String userId) {
        for (User user : users.values()) {
            if (user.record.optString("userid").equals(userId)) {
                return user.record;
            }
        }
        return null;
    }

    /** A city's communities matching the keyword, ten a page; the user's own cells go first on page 1. */
    private JSONObject communities(JSONObject data) throws JSONException {
        String keyword = data.optString("keywords");
        int page = Integer.parseInt(data.optString("pagenum", "1"));
        JSONArray list = new JSONArray();
        JSONArray own = new JSONArray();
        JSONObject user = user(data.optString("userId"));
        int index = 0;
        for (JSONObject community : communities) {
            if (!community.getString("city").equals(data.optString("city")) || !community.getString("cellname").contains(keyword)) {
                continue;
            }
            if (index++ / 10 + 1 == page) {
                list.put(new JSONObject(community.toString()).put("title", 1));
            }
            if (user != null && page == 1 && ("," + user.optString("cells") + ",").contains("," + community.getString("cellid") + ",")) {
                own.put(community);
            }
        }
        JSONObject reply = new JSONObject().put("body", new JSONObject().put("list", list));
        if (user != null && page == 1) {
            reply.getJSONObject("body").put("data", new JSONObject().put("authccells", own));
        }
        return reply;
    }

    private JSONObject roles(JSONObject data) throws JSONException {
        JSONObject user = user(data.optString("userId"));
        return ok(new JSONObject().put("roles", user == null ? "" : user.optString("roles"))
                .put("telnumber", "0371-66668888"));
    }

    private JSONObject pollingFigure(JSONObject data) throws JSONException {
        String cellId = data.optString("cellId");
        JSONObject community = null;
        for (JSONObject candidate : communities) {
            if (candidate.getString("cellid").equals(cellId)) {
                community = candidate;
            }
        }
        if (community == null) {
            throw new RefusedException("小区不存在");
        }
        JSONArray list = new JSONArray().put(new JSONObject().put("id", "ad1").put("cellname", community.getString("cellname"))
                .put("adname", "社区公告").put("url", "").put("endtime", "2027-12-31"));
        int residents = 0;
        for (User user : users.values()) {
            residents += ("," + user.record.optString("cells") + ",").contains("," + cellId + ",") ? 1 : 0;
        }
        return ok(new JSONObject().put("list", list).put("popularity", new JSONObject().put("userCount", String.valueOf(residents))
                .put("longitude", "0").put("latitude", "0").put("listTitle", community.getString("cellname")).put("bound", "0")));
    }

    private JSONObject obtainPushTag(JSONObject data) throws JSONException {
        JSONObject user = user(data.optString("userId"));
        String saved = pushTags.get(data.optString("userId"));
        return ok(new JSONObject().put("isOwnerCell", saved != null ? saved : user == null ? "" : user.optString("cells")));
    }

    private JSONObject updatePushTag(JSONObject data) throws JSONException {
        pushTags.put(data.optString("userId"), data.optString("isOwnerCell"));
        return ok(new JSONObject());
    }

    private static JSONObject list(JSONArray list) throws JSONException {
        return new JSONObject().put("body", new JSONObject().put("list", list));
    }

    private JSONObject settings(JSONObject data) {
        JSONObject settings = communitySettings.get(data.optString("cellId"));
        if (settings == null) {
            throw new RefusedException("小区不存在");
        }
        return settings;
    }

    /** The community's notices created after createTime, for staff. */
    private JSONObject innerAnnouncement(JSONObject data) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject notice : notices.getOrDefault(data.optString("cellId"), new ArrayList<>())) {
            if (notice.getString("createTime").compareTo(data.optString("createTime")) > 0) {
                list.put(notice);
            }
        }
        JSONObject reply = ok(new JSONObject().put("announcementUrl", "https://api.example/pmcs/notice/view.html"));
        reply.getJSONObject("body").put("list", list);
        return reply;
    }

    private JSONObject equipmentInfo(JSONObject data) throws JSONException {
        JSONObject device = equipment.get(data.optString("id"));
        if (device == null) {
            throw new RefusedException("设备不存在");
        }
        return ok(device);
    }

    private JSONObject saveOpenDoorRecords(JSONObject data) throws JSONException {
        JSONArray list = data.getJSONArray("list");
        for (int i = 0; i < list.length(); i++) {
            doorRecords.add(list.getJSONObject(i));
        }
        return ok(new JSONObject());
    }

    /** Registers a visit for today, tomorrow or the day after (visitdate 0, 1, 2) and gives its pass code. */
    private JSONObject saveVisitorApply(JSONObject data) throws JSONException {
        if (data.optString("visitorName").isEmpty() || data.optString("visitorPhone").isEmpty()) {
            return ok(new JSONObject().put("code", "1").put("msg", "请填写访客姓名和电话"));
        }
        String reason = "";
        for (int i = 0; i < visitReasons.length(); i++) {
            if (visitReasons.getJSONObject(i).getString("id").equals(data.optString("reasonId"))) {
                reason = visitReasons.getJSONObject(i).getString("name");
            }
        }
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DAY_OF_MONTH, Integer.parseInt(data.optString("visitdate", "0")));
        String id = "v" + (visits.size() + 1);
        String code = String.format("%06d", 100000 + visits.size() * 7919 % 900000);
        visits.add(new JSONObject().put("id", id).put("userId", data.optString("userId")).put("cellId", data.optString("cellId"))
                .put("houseId", data.optString("houseId")).put("name", data.getString("visitorName"))
                .put("phone", data.getString("visitorPhone")).put("gender", data.optString("gender")).put("reason", reason)
                .put("carNo", data.optString("carNo"))
                .put("date", new java.text.SimpleDateFormat("yyyy-MM-dd").format(day.getTime()))
                .put("overtime", "0").put("used", "未使用").put("visitCode", code));
        return ok(new JSONObject().put("code", "0").put("visitId", id).put("visitCode", code).put("url", ""));
    }

    /** The user's visits in the community, newest first, 20 a page. */
    private JSONObject visitHistory(JSONObject data) throws JSONException {
        List<JSONObject> mine = new ArrayList<>();
        for (int i = visits.size() - 1; i >= 0; i--) {
            JSONObject visit = visits.get(i);
            if (visit.getString("userId").equals(data.optString("userId")) && visit.getString("cellId").equals(data.optString("cellId"))) {
                mine.add(visit);
            }
        }
        int page = Integer.parseInt(data.optString("page", "1"));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * 20; i < Math.min(mine.size(), page * 20); i++) {
            list.put(mine.get(i));
        }
        return list(list);
    }

    private JSONObject shareVisitToken(JSONObject data) throws JSONException {
        for (JSONObject visit : visits) {
            if (visit.getString("id").equals(data.optString("visitId"))) {
                sharedVisits.add(visit.getString("id"));
                return ok(new JSONObject());
            }
        }
        throw new RefusedException("访客记录不存在");
    }

    /** The short-URL service: a short link for url_long, the same one each time. */
    private void shortUrl(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String longUrl = "";
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("url_long=")) {
                longUrl = java.net.URLDecoder.decode(pair.substring("url_long=".length()), "UTF-8");
            }
        }
        String reply;
        synchronized (this) {
            String shortLink = shortLinks.computeIfAbsent(longUrl, url -> "http://t.cn/s" + (shortLinks.size() + 1));
            reply = "[{\"url_short\":" + JSONObject.quote(shortLink) + ",\"url_long\":" + JSONObject.quote(longUrl) + ",\"type\":0}]";
        }
        respond(exchange, reply);
    }

    private static JSONObject topic(String id, String regionId, String user, String topic, String content,
                                    String typeId, String typeName, String color) throws JSONException {
        return new JSONObject().put("circleId", id).put("regionId", regionId).put("userName", user).put("topic", topic)
                .put("content", content).put("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()))
                .put("typeInfo", new JSONObject().put("typeId", typeId).put("typeName", typeName).put("backgroundColor", color))
                .put("reviewCount", 0).put("likesCount", 0).put("forwardCount", 0);
    }

    /** The topic list of a region (newest first, pageSize a page) or, with circleId, one topic. */
    private void circles(HttpExchange exchange) throws IOException {
        String reply;
        try {
            JSONObject request = new JSONObject(read(exchange.getRequestBody()));
            JSONArray list = new JSONArray();
            synchronized (this) {
                if (request.has("circleId")) {
                    for (JSONObject topic : topics) {
                        if (topic.getString("circleId").equals(request.getString("circleId"))) {
                            list.put(topic);
                        }
                    }
                } else {
                    int page = Integer.parseInt(request.optString("pageNum", "1"));
                    int size = Integer.parseInt(request.optString("pageSize", "20"));
                    int index = 0;
                    for (int i = topics.size() - 1; i >= 0; i--) {
                        if (topics.get(i).getString("regionId").equals(request.optString("regionId")) && index++ / size + 1 == page) {
                            list.put(topics.get(i));
                        }
                    }
                }
            }
            boolean found = list.length() > 0 || !request.has("circleId");
            reply = new JSONObject().put("resultCode", found ? "0000" : "0001").put("resultMsg", found ? "成功" : "话题不存在")
                    .put("detailList", list).toString();
        } catch (JSONException e) {
            reply = "{\"resultCode\":\"9999\",\"resultMsg\":" + JSONObject.quote(String.valueOf(e)) + "}";
        }
        respond(exchange, reply);
    }

    /**
     * A post: multipart fields (userId holds the user's name, terminalCode the community) and its
     * pictures; the user's token must be the one login gave.
     */
    private void addCircle(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        readMultipart(exchange, fields, files);
        String reply;
        synchronized (this) {
            boolean signedIn = false;
            for (User user : users.values()) {
                signedIn |= user.record.optString("username").equals(fields.get("userId"))
                        && user.record.optString("token").equals(fields.get("token"));
            }
            if (!signedIn) {
                reply = "{\"resultCode\":\"1001\",\"resultMsg\":\"请先登录\"}";
            } else {
                try {
                    JSONObject topic = topic("t" + (topics.size() + 1), fields.get("terminalCode"), fields.get("userId"),
                            fields.get("topic"), fields.get("desc"), fields.get("secondLevel"), fields.get("type"), "#FF1E88A8")
                            .put("classify", fields.get("classify")).put("params", new JSONArray(fields.get("params")))
                            .put("files", new JSONArray(files.keySet()));
                    topics.add(topic);
                    postedFiles.putAll(files);
                    reply = "{\"resultCode\":\"0000\",\"resultMsg\":\"发布成功\"}";
                } catch (JSONException e) {
                    reply = "{\"resultCode\":\"9999\",\"resultMsg\":" + JSONObject.quote(String.valueOf(e)) + "}";
                }
            }
        }
        respond(exchange, reply);
    }

    /** The fields (text) and files (bytes) of a multipart/form-data request. */
    private static void readMultipart(HttpExchange exchange, Map<String, String> fields, Map<String, byte[]> files) throws IOException {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + "boundary=".length());
        String body = new String(readBytes(exchange.getRequestBody()), StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String value = part.substring(headerEnd + 4, part.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            if (headers.contains("filename=")) {
                files.put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                fields.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static JSONObject repairOrder(int id, String state, String userId, String reason) throws JSONException {
        return new JSONObject().put("repairid", id).put("repairperson", "张伟").put("repairtype", 1).put("repairTypeName", "水电维修")
                .put("repairtypename", "水电维修").put("repairstate", state).put("repairdate", "2026-12-10").put("repairaddress", "翠湖小区1号楼101")
                .put("repairreason", reason).put("repairtel", "13800000001").put("cellId", "c102").put("reporterId", userId)
                .put("assigneeId", userId).put("assistflag", "0").put("pictureUrlList", new JSONArray()).put("repairUrlList", new JSONArray());
    }

    private static JSONObject step(String successFlag, String first, String second) throws JSONException {
        return new JSONObject().put("successFlag", successFlag).put("updataTime", "2026-12-10 10:00").put("firstParam", first)
                .put("secondParam", second);
    }

    /** A page (ten) of a building's rooms whose name holds houseName. */
    private JSONObject rooms(JSONObject data) throws JSONException {
        int page = Integer.parseInt(data.optString("page", "1"));
        JSONArray list = new JSONArray();
        int index = 0;
        for (JSONObject room : rooms.getOrDefault(data.optString("buildingCode"), new ArrayList<>())) {
            if (room.getString("houseName").contains(data.optString("houseName")) && index++ / 10 + 1 == page) {
                list.put(room);
            }
        }
        return list(list);
    }

    private JSONObject submitApprove(JSONObject data) throws JSONException {
        if (data.optString("userName").isEmpty() || data.optString("houseCode").isEmpty()) {
            throw new RefusedException("请填写姓名并选择房屋");
        }
        approvals.add(data.put("indbTime", now()));
        return ok(new JSONObject());
    }

    private JSONObject bookOrder(String orderId) {
        for (JSONObject order : bookOrders) {
            if (order.optString("orderId").equals(orderId)) {
                return order;
            }
        }
        throw new RefusedException("预约单不存在");
    }

    /** The time now as the backend stamps its records (LocalDateTime to the second, a space for the T). */
    private static String now() {
        return java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ');
    }

    /** The records whose two fields have the given values. */
    private static List<JSONObject> mine(List<JSONObject> records, String field1, String value1, String field2, String value2) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject record : records) {
            if (record.optString(field1).equals(value1) && record.optString(field2).equals(value2)) {
                found.add(record);
            }
        }
        return found;
    }

    /** A page of ten of the user's questions and answers in the community, newest first. */
    private JSONObject consultings(JSONObject data) throws JSONException {
        List<JSONObject> found = mine(consultings, "userId", data.optString("userId"), "cellId", data.optString("cellId"));
        java.util.Collections.reverse(found);
        int page = Math.max(1, Integer.parseInt(data.optString("pageNum", "1")));
        return list(page(found, page));
    }

    /** The records of page (from 1), ten a page. */
    private static JSONArray page(List<JSONObject> records, int page) {
        return new JSONArray(records.subList(Math.min(records.size(), (page - 1) * 10), Math.min(records.size(), page * 10)));
    }

    /** Type 1: orders the user reported; 2: orders given to the user; 3: the community's orders. */
    private JSONObject repairOrders(JSONObject data) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject order : repairOrders.values()) {
            String type = data.optString("type");
            boolean mine = "1".equals(type) ? order.getString("reporterId").equals(data.optString("userId"))
                    : "2".equals(type) ? order.getString("assigneeId").equals(data.optString("userId"))
                    : order.getString("cellId").equals(data.optString("cellId"));
            if (mine) {
                list.put(order);
            }
        }
        return ok(new JSONObject().put("list", list));
    }

    private JSONObject order(JSONObject data) {
        JSONObject order = repairOrders.get(data.optInt("repairId"));
        if (order == null) {
            throw new RefusedException("工单不存在");
        }
        return order;
    }

    private JSONObject repairOrderDetail(JSONObject data) throws JSONException {
        JSONObject order = order(data);
        return ok(new JSONObject().put("detail", order).put("steps", order.getJSONArray("steps")));
    }

    /** Repairer's update (3 suspended with an estimate, 4 repairing with photos, 5 complete) or the owner's evaluation (6). */
    private JSONObject updateRepairOrder(JSONObject data) throws JSONException {
        JSONObject order = order(data);
        String state = data.optString("repairstate");
        order.put("repairstate", state);
        if ("6".equals(state)) {
            order.put("satisfaction", data.optString("satisfaction")).put("satisfactionmsg", data.optString("satisfactionmsg"));
            order.getJSONArray("steps").put(2, step("1", data.optString("satisfaction"), data.optString("satisfactionmsg")));
        } else {
            order.put("repairsnote", data.optString("repairsnote")).put("estimateTime", data.optString("estimateTime"));
            JSONArray urls = data.optJSONArray("urls");
            for (int i = 0; urls != null && i < urls.length(); i++) {
                order.getJSONArray("repairUrlList").put(new JSONObject().put("repairPicture", urls.getString(i))
                        .put("repairPictureSmall", urls.getString(i)));
            }
            order.getJSONArray("steps").put(1, step("1", state, data.optString("repairsnote")));
        }
        return ok(new JSONObject());
    }

    private JSONObject evaluateComplaint(JSONObject data) throws JSONException {
        JSONObject complaint = complaints.get(data.optString("id"));
        if (complaint == null || !complaint.getString("userId").equals(data.optString("userId"))) {
            throw new RefusedException("投诉不存在");
        }
        complaint.put("visitScore", data.optString("visitScore")).put("visitContent", data.optString("visitContent")).put("state", "3");
        return ok(new JSONObject());
    }

    /** Stores uploaded files; answers the address of the first as url1. */
    private void upload(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        readMultipart(exchange, fields, files);
        String reply;
        synchronized (this) {
            String name = "u" + (uploads.size() + 1) + ".jpg";
            for (byte[] file : files.values()) {
                uploads.put(name, file);
            }
            reply = "{\"head\":{\"resultcode\":0},\"body\":{\"data\":{\"url1\":\"https://api.example/upload/" + name + "\"}}}";
        }
        respond(exchange, reply);
    }

    /** A picture the backend names: the uploaded file of that name, else a small placeholder of one colour. */
    private void picture(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/upload/".length());
        byte[] bytes;
        synchronized (this) {
            bytes = uploads.get(name);
        }
        if (bytes == null) {
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(96, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < image.getWidth(); x++) {
                for (int y = 0; y < image.getHeight(); y++) {
                    image.setRGB(x, y, 0x406080 | (name.hashCode() & 0x3F3F3F));
                }
            }
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", png);
            bytes = png.toByteArray();
        }
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Cash on delivery only ("5") when a chosen good is kept as cash-only; else any way of paying ("0"). */
    private JSONObject validatorPayType(JSONObject data) throws JSONException {
        JSONArray list = data.optJSONArray("list");
        for (int i = 0; list != null && i < list.length(); i++) {
            String publishId = list.getJSONObject(i).getJSONObject("subData").optString("publishId");
            for (JSONObject good : goods.values()) {
                if (good.getString("publishId").equals(publishId) && good.optBoolean("cashOnly")) {
                    return ok(new JSONObject().put("resultCode", "5").put("resultInfo", good.getString("title") + "仅支持货到付款"));
                }
            }
        }
        return ok(new JSONObject().put("resultCode", "0"));
    }

    private JSONObject gift(JSONObject data) {
        JSONObject gift = gifts.get(data.optString("activityId") + "/" + data.optString("giftId"));
        if (gift == null) {
            throw new RefusedException("礼品不存在");
        }
        return gift;
    }

    /** The user's points history: detailType 0 all, 1 earned, 2 spent (3 expired: none). */
    private JSONObject integralDetail(JSONObject data) throws JSONException {
        String type = data.optString("detailType");
        JSONArray list = new JSONArray();
        for (JSONObject entry : pointsHistory.getOrDefault(data.optString("userId"), new ArrayList<>())) {
            if ("0".equals(type) || entry.getString("changeType").equals(type)) {
                list.put(entry);
            }
        }
        JSONObject reply = ok(new JSONObject().put("aviableIntegral", String.valueOf(points.getOrDefault(data.optString("userId"), 0))));
        reply.getJSONObject("body").put("list", list);
        return reply;
    }

    private JSONObject addExchangeComment(JSONObject data) throws JSONException {
        JSONObject user = user(data.optString("memberId"));
        if (user == null || data.optString("content").isEmpty()) {
            throw new RefusedException("评论内容不能为空");
        }
        String toUser = "";
        JSONObject target = user(data.optString("targetMan"));
        if (target != null) {
            toUser = target.getString("username");
        }
        giftComments.computeIfAbsent(data.optString("activityId"), id -> new ArrayList<>()).add(new JSONObject()
                .put("reviewPersonId", user.getString("userid")).put("userName", user.getString("username"))
                .put("toUserName", toUser).put("content", data.getString("content")).put("reviewTime", "2026-12-16 10:00"));
        return ok(new JSONObject());
    }

    /** The user's addresses, each under subData, the default first. */
    private JSONObject addressList(JSONObject data) throws JSONException {
        List<JSONObject> mine = new ArrayList<>(addresses.getOrDefault(data.optString("userId"), new ArrayList<>()));
        mine.sort((a, b) -> b.optString("isUsed").compareTo(a.optString("isUsed")));
        JSONArray list = new JSONArray();
        for (JSONObject address : mine) {
            list.put(new JSONObject().put("subData", address));
        }
        return list(list);
    }

    /** Adds an address, or changes the one with the id; a default address makes the others not default. */
    private JSONObject saveAddress(JSONObject data) throws JSONException {
        List<JSONObject> mine = addresses.computeIfAbsent(data.optString("userId"), id -> new ArrayList<>());
        JSONObject address = null;
        for (JSONObject candidate : mine) {
            if (candidate.getString("id").equals(data.optString("id"))) {
                address = candidate;
            }
        }
        if (address == null) {
            if (mine.size() >= 5) {
                throw new RefusedException("最多只能添加5条收货地址");
            }
            address = new JSONObject().put("id", "addr" + (addresses.values().stream().mapToInt(List::size).sum() + 1));
            mine.add(address);
        }
        for (String key : new String[]{"userId", "receiverName", "receiverPhone", "provinceName", "cityName", "regionName", "receiverStreet", "isUsed"}) {
            address.put(key, data.optString(key));
        }
        if ("1".equals(address.getString("isUsed")) || mine.size() == 1) {
            for (JSONObject other : mine) {
                other.put("isUsed", other == address ? "1" : "0");
            }
        }
        return ok(new JSONObject());
    }

    /** Whether the user has the points, the gift is left and the address is the user's; a pending order when so. */
    private JSONObject exchangeCheck(JSONObject data) throws JSONException {
        JSONObject gift = gift(data);
        String userId = data.optString("userId");
        boolean hasAddress = false;
        for (JSONObject address : addresses.getOrDefault(userId, new ArrayList<>())) {
            hasAddress |= address.getString("id").equals(data.optString("addrId"));
        }
        String message = !hasAddress ? "收货地址无效" : Integer.parseInt(gift.getString("giftRemain")) <= 0 ? "礼品已兑完"
                : points.getOrDefault(userId, 0) < Integer.parseInt(gift.getString("costIntegral")) ? "您的积分不足" : null;
        if (message != null) {
            return ok(new JSONObject().put("resultFlag", "1").put("resultMess", message).put("orderId", ""));
        }
        String orderId = "ex" + (exchangeOrders.size() + 1);
        exchangeOrders.put(orderId, new JSONObject().put("orderId", orderId).put("userId", userId).put("activityId", data.optString("activityId"))
                .put("giftId", data.optString("giftId")).put("addrId", data.optString("addrId")).put("state", "checked"));
        return ok(new JSONObject().put("resultFlag", "0").put("resultMess", "可以兑换").put("orderId", orderId));
    }

    /** Spends the points of a checked order and sends the gift. */
    private JSONObject exchangeAffirm(JSONObject data) throws JSONException {
        JSONObject order = exchangeOrders.get(data.optString("orderId"));
        if (order == null || !order.getString("userId").equals(data.optString("memberId")) || !"checked".equals(order.getString("state"))) {
            throw new RefusedException("订单无效");
        }
        JSONObject gift = gift(order);
        int cost = Integer.parseInt(gift.getString("costIntegral"));
        points.put(order.getString("userId"), points.getOrDefault(order.getString("userId"), 0) - cost);
        gift.put("giftRemain", String.valueOf(Integer.parseInt(gift.getString("giftRemain")) - 1));
        pointsHistory.computeIfAbsent(order.getString("userId"), id -> new ArrayList<>()).add(new JSONObject()
                .put("integralData", "-" + cost).put("integralSource", "兑换" + gift.getString("giftTitle")).put("changeType", "2")
                .put("getTime", "2026-12-16"));
        order.put("state", "done");
        return ok(new JSONObject());
    }

    private JSONObject auctionReceive(JSONObject data) throws JSONException {
        JSONObject prize = auctionPrizes.get(data.optString("activityId"));
        if (prize == null || !prize.getString("userId").equals(data.optString("accountId"))) {
            throw new RefusedException("未找到您的拍卖成交记录");
        }
        prize.put("received", true).put("addrId", data.optString("addrId"));
        return ok(new JSONObject());
    }

    /** Whether every chosen good is in stock; each partner's verify info is "OK" or the reason. */
    private JSONObject checkCart(JSONObject data) throws JSONException {
        Map<String, String> partners = new java.util.LinkedHashMap<>();
        JSONArray goods = data.getJSONArray("list");
        for (int i = 0; i < goods.length(); i++) {
            JSONObject item = goods.getJSONObject(i);
            boolean inStock = stock.getOrDefault(item.getString("publishId"), 0) >= Integer.parseInt(item.getString("goodsNum"));
            String partner = item.getString("partnerId");
            partners.put(partner, !inStock ? "error商品库存不足" : partners.getOrDefault(partner, "OK"));
        }
        JSONArray list = new JSONArray();
        boolean allOk = true;
        for (Map.Entry<String, String> partner : partners.entrySet()) {
            allOk &= "OK".equals(partner.getValue());
            list.put(new JSONObject().put("subData", new JSONObject().put("partnerId", partner.getKey()).put("vefityInfo", partner.getValue())));
        }
        return ok(new JSONObject().put("success_result", allOk ? "1" : "0").put("list", list));
    }

    /** Places the order (unpaid): the goods leave the stock, the coupon is used. */
    private JSONObject submitShopOrder(JSONObject data) throws JSONException {
        JSONArray goods = data.getJSONArray("list");
        for (int i = 0; i < goods.length(); i++) {
            JSONObject item = goods.getJSONObject(i);
            int left = stock.getOrDefault(item.getString("publishId"), 0) - Integer.parseInt(item.getString("goodsNum"));
            if (left < 0) {
                throw new RefusedException("商品库存不足");
            }
            stock.put(item.getString("publishId"), left);
        }
        coupons.getOrDefault(data.optString("userId"), new ArrayList<>()).removeIf(c -> c.optString("couponId").equals(data.optString("couponId")));
        String orderId = "SO" + (1000 + shopOrders.size() + 1);
        shopOrders.add(new JSONObject(data.toString()).put("orderid", orderId).put("payState", "unpaid"));
        return ok(new JSONObject().put("orderid", orderId));
    }

    /** A page (ten) of the user's booking orders, of one kind ("" = all). */
    private JSONObject bookOrders(JSONObject data) throws JSONException {
        int page = Integer.parseInt(data.optString("page", "1"));
        JSONArray list = new JSONArray();
        int index = 0;
        for (JSONObject order : bookOrders) {
            if (order.getString("userId").equals(data.optString("userId"))
                    && (data.optString("templetId").isEmpty() || order.getString("templetId").equals(data.optString("templetId")))
                    && index++ / 10 + 1 == page) {
                list.put(order);
            }
        }
        return ok(new JSONObject().put("list", list));
    }

    /**
     * Payments of the user (known by the token login gave): of one house, ten a page, or with an
     * item name, of all the user's houses whose item holds it.
     */
    private JSONObject payHistory(JSONObject data) throws JSONException {
        User owner = null;
        for (User user : users.values()) {
            if (user.record.optString("token").equals(data.optString("userid"))) {
                owner = user;
            }
        }
        if (owner == null) {
            throw new RefusedException("请先登录");
        }
        JSONArray rooms = accountRooms.getOrDefault(owner.record.optString("teleno"), new JSONArray());
        JSONArray list = new JSONArray();
        if (data.has("itemname")) {
            for (int i = 0; i < rooms.length(); i++) {
                for (JSONObject payment : payments.getOrDefault(rooms.getJSONObject(i).getString("houseid"), new ArrayList<>())) {
                    if (payment.getString("itemname").contains(data.optString("itemname"))) {
                        list.put(payment);
                    }
                }
            }
            if (list.length() == 0) {
                throw new RefusedException("无相关缴费记录");
            }
        } else {
            int page = Integer.parseInt(data.optString("pagenum", "1"));
            List<JSONObject> house = payments.getOrDefault(data.optString("housecode"), new ArrayList<>());
            for (int i = (page - 1) * 10; i < Math.min(house.size(), page * 10); i++) {
                list.put(house.get(i));
            }
        }
        return list(list);
    }

    /** Thrown by an action to refuse a request with a message (result code 1). */
    static final class RefusedException extends RuntimeException {
        RefusedException(String message) {
            super(message);
        }
    }

    private static String read(InputStream in) throws IOException {
        return new String(readBytes(in), StandardCharsets.UTF_8);
    }

    private static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
