package com.sg.brironor.statistics;

import android.content.Context;
import android.content.SharedPreferences;

import com.sg.brironor.pay.Unity;
import com.sg.brironor.pay.UnityADAdapter;
import com.sg.brironor.pay.UnityAdCallback;
import com.sg.brironor.pay.UnityAdInterface;

import java.util.Calendar;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Adds config-driven gating on top of huaweiad. Each option is read from the Unity config on every
 * showAd call, and the ad calls are delegated to that one instance.
 */
public class UnityAd extends UnityADAdapter {
   private UnityAdInterface ad = new huaweiad();
   int inserADDownState = 0;
   int clicktime;
   int firstIn = 0,year, month, day;
   int clicktimeMax;
   Timer timer;
   int adtime;
   Context context;
   int index = 1;
   int gdtClicktime;// 平台点击次数
   int jiangeTime;// 广告限制时间
   boolean isAd, isBanner, isGdt, isGdt3, isDouble;
   boolean clickPending;
   boolean startgame;
   boolean isgdt3Inserter;
   int closeRate;
   boolean bannerClose;
   int bannerDelay;//banner初次显示延时
   int bannerRestart;//banner二次显示时间
   long bannerCloseTime;//banner关闭时间
   long bannershowTime;
   boolean isOne;
   boolean isFirst;
   boolean isAdClose, isAdCancel;
   boolean isadclick = false;

   /**
    * Restores the persisted click count together with the date it was written. A count saved on an
    * earlier day is discarded, so clicktime counts the current day only. With no saved data, the
    * default date 1/1/1 never matches today, so the count starts at 0.
    */
   private void readRMS() {
	   SharedPreferences instance=context.getSharedPreferences("MndjAdclickTime",0);
	   clicktime=instance.getInt("clickTime",0);
	   year=instance.getInt("year", 1);
	   month=instance.getInt("month", 1);
	   day=instance.getInt("day", 1);
	   firstIn=instance.getInt("firstIn", 0);
	   showTest("readRMS   clickTime:"+instance.getInt("clickTime",0));
	   if(isOneDay()){
		 
	   }else{
		   clicktime =0;
	   }
	   showTest("isOneDay:"+isOneDay()+"    year:"+year+"   month:"+month+"   day:"+day);
   }
   /**
    * Always stamps today's date with the count, which keeps the next readRMS from resetting it
    * today.
    */
   private void writeRMS() {
	   SharedPreferences instance=context.getSharedPreferences("MndjAdclickTime",0);
		SharedPreferences.Editor edit = instance.edit();
		Calendar c = Calendar.getInstance();
		// 1.取当前年
		year = c.get(Calendar.YEAR);
		// 2.取当前月
		month = c.get(Calendar.MONTH);
		// Calendar.MONTH is zero-based. The stored month must use the same +1 as isOneDay, or the
		// dates would never match.
		month +=  1;
		// 3.取当前日
		day = c.get(Calendar.DAY_OF_MONTH);
	    edit.putInt("clickTime", clicktime);
	    edit.putInt("year", year);
		edit.putInt("month", month);
		edit.putInt("day", day);
		edit.putInt("firstIn", firstIn);
		edit.commit();
		showTest("writeRMS   clickTime:"+instance.getInt("clickTime",0));
	}

   @Override
   public void ApplicationInitAd(Object arg) {
      ad.ApplicationInitAd(arg);
   }

   @Override
   public void initAd(Object arg) {
	   showTest("initAd:");
	   // Must be set before readRMS, which reads preferences through this context. The timer must
	   // exist before showADBanner schedules on it.
	   this.context= (Context) arg;
      ad.initAd(arg);
      timer = new Timer();
      readRMS();
   }

   @Override
   public void destroyAd() {
      ad.destroyAd();
      bannerClose = true;
   }

   @Override
   public void dismissAd(int type) {
	   // Only the banner (type 0) is dismissed, and only when ad360 is enabled.
	   if(type==0){
		   if(isAd){
			   ad.dismissAd(type);
			   bannerClose = true;
		   }
	   }
   }

   @Override
   public String getAdName() {
      return "huawei";
   }

   @Override
   public void showAd(int type, Map<String, Object> Params, UnityAdCallback callback) {
	   
	   isAdClose = "1".equals(((Unity) unity).getConfig("adClose1"));// 是否开启广告次数修改关闭功能
		if (((Unity) unity).getConfig("adClose3") != null){
			// A non-numeric value here throws NumberFormatException out of showAd.
			jiangeTime = Integer.parseInt(((Unity) unity).getConfig("adClose3"));
		}else{
			jiangeTime = 5000;
		}
		isgdt3Inserter = "1".equals(((Unity) unity).getConfig("mwpay"));// true：插屏第三方1，false：插屏第三方2
		startgame = "0".equals(((Unity) unity).getConfig("startgame"));
		// Moves inserADDownState from 0 to 1 only. Nothing here sets it back to 0.
		if (!startgame) {
			if (inserADDownState == 0) {
				inserADDownState = 1;
			}
		}
		if (((Unity) unity).getConfig("dialTime") != null){
			clicktimeMax = Integer.parseInt(((Unity) unity).getConfig("dialTime"));
			// Clamped so the daily limit is never below 1.
			if (clicktimeMax < 1) {
				clicktimeMax = 1;
			}
		}else{
			clicktimeMax = 2;
		}
		startgame = "0".equals(((Unity) unity).getConfig("startgame"));
		if (!startgame) {
			if (inserADDownState == 0) {
				inserADDownState = 1;
			}
		}
		isAdCancel = "1".equals(((Unity) unity).getConfig("huoyue"));
	   
      showTest("showAd:"+type);
      isAd = "1".equals(((Unity) unity).getConfig("ad360"));
      isGdt = "1".equals(((Unity) unity).getConfig("gdt"));
      isGdt3 = "1".equals(((Unity) unity).getConfig("exitgame"));
      isDouble = "1".equals(((Unity) unity).getConfig("load"));
      if (((Unity) unity).getConfig("closeRate") != null){
         closeRate = Integer.parseInt(((Unity) unity).getConfig("closeRate"));
      }else{
         closeRate = 0;
      }
      if (((Unity) unity).getConfig("bannerTime") != null){
         bannerDelay = Integer.parseInt(((Unity) unity).getConfig("bannerTime"));
      }else{
         bannerDelay = 10000;
      }
      if (((Unity) unity).getConfig("bannerTime2") != null){
         bannerRestart = Integer.parseInt(((Unity) unity).getConfig("bannerTime2"));
      }else{
         bannerRestart = 30000;
      }
      isBanner = "1".equals(((Unity) unity).getConfig("kbz1"));
      showTest("isAd:"+isAd+"   isGdt:"+isGdt+"    isGdt3:"+isGdt3+"    isDouble:"+isDouble+"   closeRate:"+closeRate+"   jiangeTime:"+jiangeTime+"  startgame:"+startgame+"  inserADDownState:"+inserADDownState+"    bannerDelay:"+bannerDelay+"     "+bannerRestart+"   isBanner:"+isBanner);
      switch(type) {
         case 0:
        	 if("0".equals(((Unity) unity).getConfig("ab"))){
        		 isBanner = false;
             }
        	 if(isAd){
        		 ad.showAd(type, Params, callback);
        	 }
            break;
         case 1:
        	 // With kbz2 set to 1 no interstitial is shown, and the caller's callback is never
        	 // invoked.
        	 boolean isgdtInserterOne=  "1".equals(((Unity) unity).getConfig("kbz2"));
        	 if(!isgdtInserterOne){
        		 // Refuses a new interstitial until jiangeTime ms after the previous load request.
        		 if(!isOppoTooshort()){
	                   showMiAd(type,Params,callback);
	                   System.out.println("schedule time：");
	                }else{
	                   callback.failed("too short");
	                }
        	 }
            break;
         case 2:
        	 showTest("TYPE_VIDEO");
        	 if(isAd){
        		 ad.showAd(type, Params, callback);
        	 }
            break;
         }
   }
/**
 * For interstitials the caller's callback is wrapped. completed is turned into click accounting,
 * and failures after a click are not passed on.
 */
void showMiAd(final int type, final Map<String, Object> Params, final UnityAdCallback callback) {
	isadclick = false;
	showTest("showAd ");
	if (type != 1){
		ad.showAd(type, Params, callback);
	} else {
		ad.showAd(type, Params, new UnityAdCallback(){

			@Override
			public void click() {
				showTest("click");
				callback.click();
				isadclick = true;
			}

			@Override
			public void close() {
				showTest("close");
				callback.close();
				if(inserADDownState == 0){
				inserADDownState = 1;
				}
			}

			@Override
			public void completed() {
				showTest("completed");
				showclose();
			}

			@Override
			public void failed(String msg) {
				showTest("failed"+msg);
				// A failure that arrives after a click is swallowed, so the caller sees only the
				// click.
				if(isadclick){
					
				}else{
					callback.failed(msg);
				}
			}});
		}
}

   //------------------------check start-----------------------------
   /**
    * 是否是同一天，如果是返回true
    */
   public boolean isOneDay() {
	    Calendar c = Calendar.getInstance();
	    int currentYear = c.get(Calendar.YEAR);
	    int currentMonth = c.get(Calendar.MONTH);
	    currentMonth += 1;  
	    int currentDay = c.get(Calendar.DAY_OF_MONTH);
	    c.get(Calendar.HOUR_OF_DAY);
	    c.get(Calendar.MINUTE);
	    c.get(Calendar.SECOND);
	    boolean isOneDay;
	    if(year == currentYear && month == currentMonth && day == currentDay) {
	    	isOneDay = true;
	    } else {
	        isOneDay = false;
	    }
	    return isOneDay;
	}
   public boolean isOppoTooshort() {
	    boolean isAdTooshort = false;
	    long currentTime = System.currentTimeMillis();
	    long time = ad.getAdcurrentTimeMillis();
	    // With jiangeTime 5000, a request made 3000 ms earlier gives 3000 < 5000, so it is too
	    // short. Before any request lastTime is 0, so the gap is huge and the ad is allowed.
	    isAdTooshort = currentTime - time < jiangeTime ? true : false;
	    showTest("isAdTooshort " + isAdTooshort);
	    return isAdTooshort;
	}
   /**
    * Schedules the repeating task only once; later calls only re-enable display. The task runs on
    * the Timer thread, so showAd must hand the work to the UI thread itself.
    */
   public void showADBanner( final int type,final Map<String, Object> Params,final UnityAdCallback callback){
	   bannerClose=false;
	   if(!isOne){
		   timer.schedule(new TimerTask() { 
	    	    public void run() {
	    	    	showTest("showADBanner :"+bannerClose);
	    	 	   long time = System.currentTimeMillis() - bannershowTime; 
	    	 	   // Example: bannerDelay 10000 with the last show 8000 ms ago gives 8000 < 10000,
	    	 	   // so the tick is skipped. The next tick, 10 s later, shows the banner.
	    	 	   boolean isAdTooshort = time >= bannerDelay ? true : false;
	    	 	   if(!isAdTooshort){
	    	 		   return;
	    	 	   }
	    	 	   showTest("showADBanner2 :"+time);
	    		   if(!bannerClose){
	    			   bannershowTime = System.currentTimeMillis();
	    			   ad.showAd(type,Params,new UnityAdCallback() {
				        	 
				   			@Override
				   			public void click() {
				   			}

				   			@Override
				   			public void close() {
				   				// Restarts the delay from the close, so the next banner waits a
				   				// full bannerDelay after the user closes one.
				   				bannershowTime = System.currentTimeMillis();
				   			}

				   			@Override
				   			public void completed() {
				   				
				   			}

				   			@Override
				   			public void failed(String msg) {
				   				
				   			}
				   		});
	    			   showTest("TYPE_BANNER schedule time："+bannerClose);
	    		   }
	    	  } 
	       }, 1, 10 * 1000); 
	      isOne = true;
	   }
   }
   //------------------------check end-----------------------------
   public void showTest(String msg) {
      System.err.println("huawei:" + msg);
   }
   /**
    * When adClose1 is on and the clicktime limit is not reached, a click is counted on every
    * other completed interstitial. With startgame, adtime 0,1,2,3 counts on 1 and 3. Without it,
    * it counts on 0 and 2. Only huoyue set does nothing.
    */
   public void showclose() {
	   showTest("showclose isAdClose:"+isAdClose+"   isAdCancel:"+isAdCancel+"   clicktime:"+clicktime+"    clicktimeMax:"+clicktimeMax+"   firstIn："+firstIn+"  inserADDownState:"+inserADDownState+"   adtime:"+adtime);
		
		if(isAdClose&&!isAdCancel){
			if(clicktime<clicktimeMax){
				if (startgame) {
					if (adtime > 0 && adtime % 2 == 1) {
						clickPending=true;
					}
					adtime++;
				} else {
					if(adtime%2 == 0){
						clickPending=true;
					}
					adtime++;
				}
			}
			
		}else if(!isAdClose&&isAdCancel){
			
		}else if(isAdClose&&isAdCancel){
		
		if(clicktime<clicktimeMax){
			if (startgame) {
				if (adtime > 0 && adtime % 2 == 1) {
					clickPending=true;
				}
				adtime++;
			} else {
				if(adtime%2 == 0){
					clickPending=true;
				}
				adtime++;
			}
		}
		}
				
				// Consumes the pending flag so each completion adds at most one to the persisted
				// count.
				if(clickPending){
					clickPending = false;
					clicktime++;
					writeRMS();
				}
			
	}
}
