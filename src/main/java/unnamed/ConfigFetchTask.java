package unnamed;

import android.content.SharedPreferences;

import com.jalnovia.statisticsservice.net.AsyncTask;
import com.jalnovia.statisticsservice.net.HttpSender;
import com.jalnovia.statisticsservice.net.ServerType;
import com.jalnovia.statisticsservice.util.Logger;
import com.jalnovia.statisticsservice.console.ConsoleConfig;
import com.jalnovia.statisticsservice.console.ConsoleService;
import com.jalnovia.statisticsservice.console.TimeUtil;
import com.jalnovia.statisticsservice.dto.MsgHeadData;
import com.jalnovia.statisticsservice.dto.StrategyTypeID;
import com.jalnovia.statisticsservice.dto.config;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.List;

/**
 * 获取服务器配置数据后更新StrategyHolder中的Strategy
 *
 */
public final class ConfigFetchTask extends AsyncTask {

    /**
     * Fetches the server config and switches the send strategy by configCode. The choice is
     * persisted so it survives a restart.
     */
    final ConsoleService console;

    public ConfigFetchTask(ConsoleService consoleservice) {
        console = consoleservice;
    }

    @Override
    public final Object doInBackground() {
        Object obj = null;
        List event = ConsoleService.getConfigPayload();
        HttpSender httpsender = new HttpSender(event, ServerType.ASIA_INFO, ConsoleConfig.serverUrl);
        obj = httpsender.send();
        return obj;
    }

    @Override
    public final void onPostExecute(Object result) {
        // A null response leaves everything unchanged. handleFailure is called only for a nonzero
        // result code or an exception.
        if (result == null) return;
        String resultcode = (String) result;
        try {
            JSONObject jsonResult = new JSONObject(resultcode);
            // A response without "head" is ignored without calling handleFailure.
            if (!jsonResult.has("head"))
                return;
            String head = jsonResult.getString("head");
            Gson gson = new Gson();
            MsgHeadData msgHeadData = (MsgHeadData) gson.fromJson(head, MsgHeadData.class);
            // A null result code throws here and ends in the catch block, which calls
            // handleFailure.
            int resultcodeHead = msgHeadData.getResultcode().intValue();
            if (resultcodeHead != 0)
                ConsoleService.handleFailure(console);
            else {
                String body = jsonResult.getString("body");
                String data = (new JSONObject(body)).getString("data");
                Logger.log("data:", data);

                gson = new Gson();
                config config2 = (config) gson.fromJson(data, config.class);
                if (config2 != null) {
                    Logger.log("config:", config2.toString());
                    SharedPreferences preferences = ConsoleService.getContext(console).getSharedPreferences("jalnovia_config", 0);
                    SharedPreferences.Editor editor = preferences.edit();
                    // This default is overwritten in every branch below, including the "null"
                    // case.
                    editor.putString("configCode", "1");
                    // Code "0" means daily, "1" default, and "3" timed. Any other value, including
                    // null, gives ISNULL. strategyType is set before StrategyHolder's apply runs.
                    if ("0".equals(config2.getConfigCode())) {
                        // 按天发送
                        ConsoleConfig.strategyType = StrategyTypeID.SAMEDAY;
                        editor.putString("configCode", "0");
                        StrategyHolder.get().apply(ConsoleService.getContext(console));

                        // 上次请求的时间与当前时间是否在同一天（默认上次一请求时间为2014-11-4）
                        boolean isSameDay = TimeUtil.isSameDay(
                                preferences.getLong("lastqeusttime", 1415083067061L),
                                System.currentTimeMillis());
                        // On the same day the strategy is applied without a refresh or reschedule.
                        if (!isSameDay) {
                            console.refresh();
                            console.reschedule();
                        }
                    } else if ("1".equals(config2.getConfigCode())) {
                        // 默认
                        ConsoleConfig.strategyType = StrategyTypeID.DEFAULT;
                        editor.putString("configCode", "1");
                        StrategyHolder.get().apply(ConsoleService.getContext(console));
                        // The default strategy always refreshes and reschedules, whatever the last
                        // request time was.
                        console.refresh();
                        console.reschedule();
                    } else if ("3".equals(config2.getConfigCode())) {
                        // 循环
                        long interval = Long.parseLong(config2.getConfigTime());
                        ConsoleConfig.strategyType = StrategyTypeID.TIMING;
                        editor.putString("configCode", "3");
                        editor.putString("configTime", config2.getConfigTime());
                        // configTime must parse as a long. Otherwise the catch block runs before
                        // strategyType is changed, and nothing is committed.
                        ConsoleConfig.timingInterval = interval;
                        StrategyHolder.get().applyTiming(ConsoleService.getContext(console));
                    } else {
                        ConsoleConfig.strategyType = StrategyTypeID.ISNULL;
                        editor.putString("configCode", "null");
                    }
                    // Nothing reaches preferences before this commit, so an earlier exception
                    // leaves the stored config untouched.
                    editor.commit();
                }
            }
        } catch (Exception e) {
            // Bad JSON, a missing body or data field, or an unparsable configTime all end up here.
            ConsoleService.handleFailure(console);
        }
    }

    @Override
    public final void onPreExecute() {
    }
}
