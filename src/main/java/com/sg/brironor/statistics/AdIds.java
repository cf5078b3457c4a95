package com.sg.brironor.statistics;

/**
 *<pre>
 *  "splashAdIds": [
        "j2kvcvt4p0",
        "q6zq98hecj",
        "d7c5cewoj6"
    ],
    "nativeBannerAdId": "n8751bk67h",
    "nativeAdIds": [
        {
            "adIdDesc": "1080*607 图文的广告",
            "adId": "u7m3hc4gvm"
        },
        {
            "adIdDesc": "160*160 小图文的广告位ID",
            "adId": "j79gukslrn"
        },
        {
            "adIdDesc": "225*150 小图文的广告位ID",
            "adId": "b65czjivt9"
        },
        {
            "adIdDesc": "225*150 三图文的广告位ID",
            "adId": "r6w14o0hqz"
        },
        {
            "adIdDesc": "640*360 视频文的广告位ID",
            "adId": "y63txaom86"
        }
    ],
    "rewardAdId": "e7hm5vx799"
 * </pre>
 *
 */
public class AdIds {
	
	//开屏广告
	public static String[] splashAdIds = {"j2kvcvt4p0", "q6zq98hecj", "d7c5cewoj6"};
	
	//native广告条
	public static String  nativeBannerAdId = "n8751bk67h"; 
	
	//原生广告ID
	public static AdId[] nativeAdIds = {
		new AdId("u7m3hc4gvm", "1080*607 图文的广告"),
		new AdId("j79gukslrn", "160*160 小图文的广告位ID"), 
		new AdId("b65czjivt9", "225*150 小图文的广告位ID"),
		new AdId("r6w14o0hqz", "225*150 三图文的广告位ID"), 
		new AdId("y63txaom86", "640*360 视频文的广告位ID")
	}; 
	
	//激励视频ID
	public static String rewardAdId = "e7hm5vx799";
	
	/**
	 * Pairs an ad slot ID with its description. Both fields are public and mutable, and only adId
	 * reaches any request.
	 */
	public static class AdId{
		public AdId(String adId, String adIdDesc) {
			this.adId = adId;
			this.adIdDesc = adIdDesc;
		}
		public String adId;
		public String adIdDesc;
	}
	
}
