/*
 * Builds the device, app and privacy fields sent with bid requests, caching the first map built
 * and handing out copies. buildBaseParams produces the base map, mergeParams layers caller fields
 * over it, and buildParamsForApp wraps a single applicationId in that merge. The cache lives in
 * two static fields shared by all callers. It is rebuilt when the SDK returns a different config
 * object, compared by reference.
 */
package com.td.core.http;

import com.td.common.tools.ConnectionTypeHelper;
import com.td.common.utils.AppInfo;
import com.td.common.utils.DeviceInfo;
import com.td.core.TDConfig;
import com.td.core.TDSDK;
import com.td.core.constants.TDConst;
import com.td.core.context.AppContext;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Bid Request参数管理器（单例）
 * 
 * 功能：
 * 1. 缓存基础参数，避免重复构建
 * 2. 提供参数合并方法，灵活添加业务参数
 * 3. 统一管理Bid Request参数
 */
public final class BidRequestParams {

    @NotNull
    public static final BidRequestParams INSTANCE = new BidRequestParams();

    /**
     * Holds the map from the first build under cachedConfig, and callers only ever receive copies
     * of it.
     */
    private static Map<String, Object> cachedParams = null;
    // The config that the cache was built under; a new config (consent changed) rebuilds it.
    private static TDConfig cachedConfig = null;

    private BidRequestParams() {
    }

    /**
     * 构建基础参数（已缓存，避免重复构建）
     * 
     * @return 基础参数Map
     */
    public @NotNull Map<String, Object> buildBaseParams() {
        final AppContext app = AppContext.INSTANCE;
        final DeviceInfo dev = DeviceInfo.INSTANCE;
        final AppInfo appInfo = AppInfo.INSTANCE;

        // 检查是否关闭IFA(广告ID)，true表示允许获取IFA/DPID
        final TDConfig config = TDSDK.INSTANCE.getTDConfig();
        // flag is true only when config exists and CCPA, COPPA and GDPR all return true. If config
        // is null or any of the three is false, ifa and dpid are sent as empty strings.
        final boolean flag = config != null && config.getCCPA() && config.getCOPPA()
                && config.getGDPR();

        // 已缓存，直接动态因子更新后返回
        final Map<String, Object> cached = cachedParams;
        // Under the same config only "ifa" is refreshed after the first build; every other value,
        // such as connectiontype or ip, keeps its first-build value.
        if (cached != null && cachedConfig == config) {
            // 部分因子需动态更新
            if (flag) {
                // Writes into the cached map itself, so the newest advertising ID carries into
                // later copies. When flag is false, the cached ifa is left as it was.
                cached.put("ifa", dev.getAdvertisingId(app.getContext()));  // 动态IFA
            }
            return new HashMap<>(cached);  // 返回副本，避免外部修改缓存
        }

        // ========== 首次构建并缓存 ==========
        final Map<String, Object> params = new HashMap<>();

        // App相关参数
        params.put("appVersion", appInfo.getAppVersion(app.getContext()));
        params.put("sdkVersion", TDConst.Params.SDK_VERSION);
        params.put("ua", dev.getUserAgent(app.getContext()));
        // HashMap accepts null values, so lat and lon are present as keys with no value.
        params.put("lat", null);
        params.put("lon", null);
        params.put("country", dev.getCountry(app.getContext()));
        params.put("region", "");
        params.put("dnt", 0);
        params.put("lmt", 0);
        params.put("ip", dev.getIp());
        params.put("ipv6", dev.getIpv6());

        // 设备相关参数
        params.put("devicetype", dev.isTablet(app.getContext()) ? 1 : 4);
        params.put("make", dev.getMake());
        params.put("model", dev.getModel());
        params.put("os", "android");
        params.put("osv", dev.getOsVersion());
        params.put("hwv", "");
        params.put("h", dev.getScreenHeight(app.getContext()));
        params.put("w", dev.getScreenWidth(app.getContext()));
        params.put("ppi", dev.getPpi(app.getContext()));
        params.put("pxratio", dev.getPixelRatio(app.getContext()));
        params.put("js", 1);
        params.put("geofetch", "0");

        params.put("flashver", 0);
        params.put("language", dev.getLanguage(app.getContext()));
        params.put("carrier", "");
        params.put("mccmnc", "");
        params.put("connectiontype", ConnectionTypeHelper.getConnectionType(app.getContext()));

        // 广告ID，未允许获取时为空字符串
        params.put("ifa", flag ? dev.getAdvertisingId(app.getContext()) : "");
        params.put("did", "");
        params.put("dpid", flag ? dev.getDpid(app.getContext()) : "");
        params.put("mac", "");

        // GDPR相关参数
        params.put("gdpr", config != null && config.getGDPR() ? 1 : 0);
        params.put("coopa", config != null && config.getCOPPA() ? 1 : 0);
        // Only the middle letter varies: a config with CCPA true gives "1YYY", while CCPA false or
        // no config gives "1YNY".
        params.put("us_privacy", "1Y" + (config != null && config.getCCPA() ? 'Y' : 'N') + "Y");

        // 缓存基础参数
        cachedParams = params;
        // Storing the config reference with the map lets the next call spot a different config
        // object and rebuild every field.
        cachedConfig = config;

        return new HashMap<>(params);  // 返回副本，避免外部修改缓存
    }

    /**
     * 合并基础参数和业务参数
     * 
     * @param businessParams 业务参数
     * @return 完整的请求参数Map
     */
    public @NotNull Map<String, Object> mergeParams(@Nullable Map<String, ?> businessParams) {
        // Starts from a fresh copy of the base map, so writes made here never reach the cache.
        Map<String, Object> finalParams = buildBaseParams();
        
        if (businessParams != null) {
            for (Map.Entry<String, ?> entry : businessParams.entrySet()) {
                // Business values overwrite base values under the same key; a business entry named
                // ifa, for example, replaces the device one.
                finalParams.put(entry.getKey(), entry.getValue());
            }
        }

        return finalParams;
    }

    /**
     * For example, buildParamsForApp(7) returns all base fields plus applicationId mapped to 7.
     */
    public @NotNull Map<String, Object> buildParamsForApp(int applicationId) {
        Map<String, Object> businessParams = new HashMap<>();
        businessParams.put("applicationId", applicationId);
        return mergeParams(businessParams);
    }
}
