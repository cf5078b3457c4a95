/*
 * Snaps a one-dimensional scroll offset sx to whole multiples of moveDistance. The caller sets
 * moveDistance, moveIndexLen, speed and a state, then calls run once per frame. MST_MOVE carries
 * sx away from lastx to a page boundary, and MST_BACK pulls sx back into range. Each of these ends
 * in MST_STOP once sx is clamped, and speed decays along the way.
 */
package com.selrelio.tools;

public class SlidingOperation {
	
	/** 横向*/
	public static final int MOD_X = 0; 
	
	/** 纵向*/
	public static final int MOD_Y = 1; 
	
	/** 静止状态*/
	public static final byte MST_STOP      = 0; 
	
	/** 缓慢移动*/
	public static final byte MST_SLOWMOVE  = 1; 
	
	/**匀速移动*/
	public static final byte MST_MOVE      = 2; 
	
	/**快速度移动*/
	public static final byte MST_FASTMOVE  = 3; 
	
	/**返回状态*/
	public static final byte MST_BACK      = 4; 
	
	/**触点X*/
	public float sx;
	
	/**触点Y*/
	public float sy;
	
	/**控制哪种移动*/
	private int mod;
	
	public int moveIndexLen;
	
	/**初始点击X*/
    float touchDownX;
	
	/**移动距离*/
	float moveDistance;
	
	/**移动下标*/
	int moveIndex;
	
	/**移动状态*/
	byte moveState;
	
	float speed;
	
	/**上一次X*/
	float lastx;

	public SlidingOperation(int mod){
		this.mod =mod;
	}
	
	public static SlidingOperation getSo(int mod) {
		return new SlidingOperation(mod);
	}
	
	private void touchMoveX(int pointer, float x, float y) {
		
	}
	
	private void touchMoveY(int pointer, float x, float y) {
		
	}
	
	public int getIndex() {
		// Rounds -sx / moveDistance to the nearest page. With moveDistance 100, sx = -250 gives 2
		// because exactly .5 is not rounded up, while sx = -260 gives 3.
		int a = (int) (-sx/moveDistance);
		if (-sx/moveDistance-a > 0.5) {
			a++;
		}
		return a;
	}
	
	public boolean isStop(){
		return moveState == MST_STOP;
	}
	
	public void onTouch(int pointer, float x, float y) {
		switch (mod) {
			case MOD_X:
				touchMoveX(pointer, x, y);
				break;
			case MOD_Y:
				touchMoveY(pointer, x, y);
				break;
		}
	}
	
	public void run() {
		switch (moveState) {
			case MST_MOVE:
				float len = Math.abs(sx-lastx);
				float l = 0;
				if (len>=moveDistance) {
					l = len%moveDistance;
				}
				else {
					l = len;
				}
				// A leftover under 30% of a page snaps back to the last whole page; otherwise sx
				// moves on to the next page. Example with moveDistance 100: -120 from lastx
				// settles at lastx - 100, while -140 settles at lastx - 200 and raises moveIndex.
				if (l < moveDistance*0.3f) {
					float len2 = (int)(len/moveDistance) * moveDistance;
					if (sx-lastx>0) {
						sx -= speed;
						if (sx < len2 +lastx) {
							sx = len2+lastx;
							setMoveState(MST_STOP);
						}
					}
					else if (sx-lastx<0){
						sx += speed;
						if (sx > lastx-len2) {
							sx = lastx-len2;
							setMoveState(MST_STOP);
						}
					}
				}
				else if (l >= moveDistance*0.3f) {
					float len2 = (((int)(len/moveDistance)) +1) * moveDistance ;
					if (sx-lastx>0) {
						sx += speed;
						if (sx > len2 +lastx) {
							sx = len2+lastx;
							if (moveIndex > 0) {
								moveIndex--;
							}
							setMoveState(MST_STOP);
						}
					}
					else if (sx-lastx<0){
						sx -= speed;
						if (sx < lastx-len2) {
							sx = lastx-len2;
							if (moveIndex <  moveIndexLen) {
								moveIndex++;
							}
							setMoveState(MST_STOP);
						}
					}
				}
				runSpeed();
				break;
			case MST_BACK:
				// Keeps sx between -moveIndexLen * moveDistance and 0. It moves toward the bound
				// that is crossed by speed per call, then clamps onto it.
				if (sx > 0) {
					sx -= speed;
					if (sx < 0) {
						sx=0;
						setMoveState(MST_STOP);
					}
				}
				if (sx < -moveIndexLen *moveDistance) {
					sx += speed;
					if (sx > -moveIndexLen *moveDistance) {
						sx = -moveIndexLen *moveDistance;
						setMoveState(MST_STOP);
					}
				}
				runSpeed();
				break;
		}
	}
	
	/**逐步减速*/
	public void runSpeed() {
		// Speed drops by 1 per call only while it is above 10, so a speed of 12.5 ends at 9.5.
		if (speed > 10) {
			speed -= 1;
		}
	}
	
	public void setMoveDistance(float moveDistance) {
		this.moveDistance = moveDistance;
	}
	
	public void setMoveIndexLen(int moveIndexLen) {
		this.moveIndexLen = moveIndexLen;
	}
	
	/**设置移动状态*/
	public void setMoveState(byte moveState) {
		this.moveState = moveState;
	}
	
	/**设置速度*/
	public void setSpeed(float speed) {
		// Stores a tenth of the given value, so 300 becomes 30 per call of run.
		this.speed = speed/10;
	}

}
