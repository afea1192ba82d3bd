/*
 * Builds the HTTP addresses the app calls. getApiUrl picks a test or production base from
 * useTestServer and passes it through toServer, so a server.url system property can replace the
 * scheme, host and port. It then appends the path segment that an integer request code maps to.
 * getBaseUrl does the same without a segment. The code-to-path mapping lives only in the switch,
 * so a new endpoint needs both a path constant and a case there.
 */
package unnamed;

import android.os.Environment;

public class ApiConfig {


    /**
     * Read on every getApiUrl and getBaseUrl call, so changing it switches the base for all later
     * calls but not for URLs already built.
     */
    public static boolean useTestServer = false;
    /**
     * Computed once at class initialization from the external storage root, so getDcimDir always
     * returns that first value.
     */
    private static String dcimPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/";

    // 图片
    public static String uploadFileUrl = "http://203.0.113.10:8090/pmcs/masterController/uploadFile.json";

    public static String addPhoneNumberPath = "addPhoneNumber";// 1002
    public static String getCircleDetailPath = "getCircleDetail"; //1021
    public static String getPhoneNumberPath = "getPhoneNumber"; //1003
    public static String getTypesetPath = "getTypeset"; //1001
    public static String getCollectPath = "getCollect"; //1041,1042
    public static String getCommunityReviewPath = "getCommunityReview"; // 1004
    public static String reviewPath = "review";  //1005 1006
    public static String addCollectPath = "addCollect";// 1007
    public static String callPhonePath = "callPhone";// 1008
    public static String addCompanyPicturePath = "addCompanyPicture";// 1009
    public static String addCircleInfoPath = "addCircleInfo";//1022
    public static String getCompanyPicturePath = "getCompanyPicture";// 1010
    public static String getCircleFilterPath = "getCircleFilter";// 1024
    public static String addCorrectionInfoPath = "addCorrectionInfo";// 1011
    public static String modifyPhoneNumberPath = "modifyPhoneNumber";// 1012
    public static String getUserCommpanyInfoPath = "getUserCommpanyInfo";// 1013
    public static String deleteCompanyPath = "deleteCompany";//1014
    public static String deleteCirclePath = "deleteCircle";//1025
    public static String getNeighborsPath = "getNeighbors"; //1061
    public static String modifyCircleLikesInfoPath = "modifyCircleLikesInfo"; //65411
    public static String isInBlackListPath = "isInBlackList"; //65412
    public static String getMyCircleListPath = "getMyCircleList";//65414
    public static String payPalFeePath = "payPalFee"; //物业缴费
    public static String obtainInvItemPath = "obtainInvItem"; //物业缴费明细
    public static String obtainConsultPath = "obtainConsult"; //咨询留言
    public static String wyPayPalPath = "wyPayPal"; //咨询缴费列表
    public static String submitConsultPath = "submitConsult"; //提交物业咨询
    public static String obtainComplainTypePath = "obtainComplainType"; //惠生活类型 保修/报修
    public static String queryPartnerListPath = "queryPartnerList"; //惠生活 联盟小店列表
    public static String obtainPartnersPath = "obtainPartners"; //惠生活广告 和 联盟小店
    public static String goodssubDataPath = "goodssubData"; // 购物消费列表
    public static String obtainParnertClassifyPath = "obtainParnertClassify"; // 一级分类
    public static String tuangoulistPath = "tuangoulist"; // 团购列表
    public static String obtainTuangouClassifyPath = "obtainTuangouClassify"; // 团购类型
    public static String obtainPartnerClassPath = "obtainPartnerClass"; // 二级分类
    public static String collectgoodsPath = "collectgoods"; // 商品收藏
    public static String obtainCollectGoodsListPath = "obtainCollectGoodsList"; // 获取收藏的点赞
    public static String obtainRepairClassInfPath = "obtainRepairClassInf"; // 二级分类
    //抄表
    public static String queryMeterTaskPath = "queryMeterTask";//抄表任务列表
    public static String obtainMeterItemPath = "obtainMeterItem";//抄表类型
    public static String obtainMeterUnitPath = "obtainMeterUnit";//抄表单位
    public static String obtainMeterDetailPath = "obtainMeterdetail";//抄表详情
    public static String commitMeterRecordPath = "commitMeterRecord";//提交抄表数据
    public static String getPaymentConfigPath = "getPaymentConfig";//获取支付配置

    /**
     * Unknown codes reach default and return the bare base ending in service/app/ with nothing
     * appended. For example, code 1024 with useTestServer false and server.url unset gives the
     * production base followed by getCircleFilter.
     */
    public static String getApiUrl(int code) {
        String url;
        if (useTestServer) {
            url = "http://203.0.113.20:8989/service/app/";
        } else {
            url = "http://203.0.113.10:8090/service/app/";
        }
        // Rewriting before the switch keeps the appended segment intact, since toServer keeps
        // everything from the first path slash onward.
        url = toServer(url);
        switch (code) {
            case 1001:
                url = url + getTypesetPath;
                break;
            case 1002:
                url = url + addPhoneNumberPath;
                break;
            case 1003:
                url = url + getPhoneNumberPath;
                break;
            case 1004:
                url = url + getCommunityReviewPath;
                break;
            case 1005:
            // Two codes share one endpoint here, as do 1021/1023 and 1041/1042, so the resulting
            // URL alone does not tell them apart.
            case 1006:
                url = url + reviewPath;
                break;
            case 1007:
                url = url + addCollectPath;
                break;
            case 1008:
                url = url + callPhonePath;
                break;
            case 1009:
                url = url + addCompanyPicturePath;
                break;
            case 1010:
                url = url + getCompanyPicturePath;
                break;
            case 1011:
                url = url + addCorrectionInfoPath;
                break;
            case 1012:
                url = url + modifyPhoneNumberPath;
                break;
            case 1013:
                url = url + getUserCommpanyInfoPath;
                break;
            case 1014:
                url = url + deleteCompanyPath;
                break;
            case 1021:
            case 1023:
                url = url + getCircleDetailPath;
                break;
            case 1022:
                url = url + addCircleInfoPath;
                break;
            case 1024:
                url = url + getCircleFilterPath;
                break;
            case 1025:
                url = url + deleteCirclePath;
                break;
            case 1041:
            case 1042:
                url = url + getCollectPath;
                break;
            case 1061:
                url = url + getNeighborsPath;
                break;
            case 65411:
                url = url + modifyCircleLikesInfoPath;
                break;
            case 65412:
                url = url + isInBlackListPath;
                break;
            case 65414:
                url = url + getMyCircleListPath;
                break;
            default:
                break;
        }

        return url;
    }

    /**
     * Same base choice and rewrite as getApiUrl, but the result stops at the server root and ends
     * in a slash.
     */
    public static String getBaseUrl() {
        String url;
        if (useTestServer) {
            url = "http://203.0.113.20:8989/";
        } else {
            url = "http://203.0.113.10:8090/";
        }
        return toServer(url);
    }

    /** With the system property server.url set, the same path and query on that server. */
    public static String toServer(String url) {
        // An unset or empty server.url, a null url, or a url without a scheme separator returns
        // the input unchanged.
        String server = System.getProperty("server.url");
        if (server == null || server.isEmpty() || url == null || !url.contains("://")) {
            return url;
        }
        // Searching from just past the scheme separator skips its own slashes, so path is the
        // index of the first slash after host and port, or -1 for a host-only url.
        int path = url.indexOf('/', url.indexOf("://") + 3);
        // Trailing slashes are trimmed from the property so the join has exactly one slash. A
        // property ending in two slashes, joined with a url whose path is /service/app/, gives the
        // property without those slashes plus /service/app/. A host-only url gets just /. Query
        // strings are kept because they follow the path.
        return server.replaceAll("/+$", "") + (path < 0 ? "/" : url.substring(path));
    }

    public static String getDcimDir() {
        return dcimPath;
    }
}
