/*
 * Static geometry helpers: degree and radian conversion, angles and distances between points,
 * rotating points, and point, rectangle and circle hit tests. getAngle_XY_X returns degrees from 0
 * to 360 and feeds getCorrectionAngle, getCorrectionPosXY, getVX and getVY. getAngleV chains
 * getAngle_Torque_X and getTorque.
 */
package com.selrelio.tools;

public class SimpalAPE {
	
	public static final int R = 16;
	
	/**炮身原始最大角速度*/
	public static final double angleV=100;
	
	/**炮台校正*/
	public static void conforMainCilcle(int arm_x,int arm_y,int range,int tankX,int tankY){
	}

	/**点(bx,by)是否在以(x,y)为中心、半边长为W的正方形内*/
	public static boolean Hit(double x, double y, int W, double bx, double by) {
		// Lower bounds are exclusive and upper bounds inclusive. With x = 0 and W = 5, bx = 5 hits
		// but bx = -5 does not.
		return bx > x - W && bx <= W + x && by > y - W && by <= W + y;
	}
	
	/**弧度转换为角度*/
	public static double getAngle(double radian){
		return radian*180/Math.PI;
	}
	
	/**已知三角形三个坐标，求出一个角，并且返回角的大小*/
	public static double getAngle(double[] xy){
		//点A（xy[0],xy[1]） 点B（xy[2],xy[3]) 点C（xy[4],xy[5])
		double BC = Math.sqrt(Math.pow(xy[0]-xy[2],2)+Math.pow(xy[1]-xy[3],2));
		double AB = Math.sqrt(Math.pow(xy[4]-xy[2],2)+Math.pow(xy[5]-xy[3],2));
		double AC = Math.sqrt(Math.pow(xy[0]-xy[4],2)+Math.pow(xy[1]-xy[5],2));
		double p = (BC+AB+AC)/2;
		// Heron's formula gives the area, and area = 0.5 * BC * AB * sin, so asin yields the angle
		// at (xy[2], xy[3]) within 0 to 90. Example {3,0, 0,0, 0,4}: sides 3, 4 and 5, p = 6, area
		// 6, asin(1) = 90.
		double A = Math.asin(2*Math.sqrt(p*(p-BC)*(p-AB)*(p-AC))/(BC*AB));
		return myround(A*180/Math.PI);
	}
	
	/**通过弧度和距离求出变化量*/
	public static double getAngleV(double x, double y, double x2, double y2,double arm_x, double arm_y, double distance){
		return getTorque(getAngle_Torque_X(x, y, x2, y2, arm_x, arm_y), arm_x, arm_y)*angleV/distance;
	}

	/**获取炮口方向Ex,Y与炮管和X轴夹角的角度差*/
	public static double getAngle_Torque_X(double x, double y, double x2, double y2,double arm_x, double arm_y) {
		double a = getAngle_XY_X(x, y, x2, y2);
		double b = getAngle_XY_X(0, 0, (int)arm_x, (int)arm_y)+90;
		return b-a;/**如果这结果是正的则逆时针转动否则反之*/
	}
	
	/**获取A(x,y)和B(x2,y2)与X轴的夹角*/
	public static double getAngle_XY_X(double x, double y, double x2, double y2) {
		double a = Math.atan2(y2 - y, x2 - x) * 180 / Math.PI;
		// atan2 returns -180 to 180, so negative results are shifted up. (0,0) to (0,-1) gives
		// -90, returned as 270.
		return a < 0 ? a + 360 : a;
	}
	
	/**求得两个向量的夹角*/
	public static double getAngle_xl(double x1,double y1,double x2,double y2){
		double ab=x1*x2+y1*y2;
		double a=Math.sqrt(x1*x1+y1*y1);
		double b=Math.sqrt(x2*x2+y2*y2);
		// A zero-length vector would divide by zero, so the method prints a message and returns 0.
		if(a*b==0){
			System.out.println("求两个向量夹角参数错误");
			return 0;
		}
		return (Math.acos(ab/(a*b)))*(180/Math.PI);
	}
	
	/**获取修正角度*/
	public static double getCorrectionAngle(double angle){
		// Snaps to the middle of a 60-degree sector. 75 gives 60 + 30 = 90, and 10 gives 30.
		return ((int)angle / 60) * 60 + 30;
	}
	
	/**根据
	 * 两点(x,y),(targetX,targetY)
	 * 朝向角度rotation
	 * 求得指定坐标(点)
	 */
	public static double[] getCorrectionPosXY(double x,double y,double rotation,double targetX,double targetY){
		double a=getCorrectionAngle(getAngle_XY_X(x, y, targetX, targetY));
		// The point lies 32 units from (x, y) at 90 - rotation + a degrees, and that angle is also
		// returned as the third element.
		double b=getRadian(90-rotation+a);
		return new double[]{x+Math.cos(b)*32,
				y+Math.sin(b)*32,
				90-rotation+a};
	}
	
	/**获取弧度*/
	public static double getRadian(double angle){
		return Math.PI*angle/180;
	}
	
	/**得到线段AB的弧度*/
	public static float getRadian_XY_X(float x1, float y1, float x2, float y2) {
		return (float) Math.atan2((y2 - y1), (x2 - x1));
	}
	
	/**得到两点之间距离*/
	public static double getRange(double x1,double y1,double x2,double y2){
		return Math.sqrt((x2-x1)*(x2-x1)+(y2-y1)*(y2-y1));
	}
	
	/**求出偏移的角点(x,y)*/
	public static double[] getRotationPosXY(double radius,double initialAngle,double angle){
		return new double[]{
				Math.cos(getRadian(initialAngle+angle))*radius,
				Math.sin(getRadian(initialAngle+angle))*radius
		};
	}
	
	/**求出偏移的角点(x,y)*/
	public static float[] getRotationPosXY2(float pX,float pY,float dX,float dY,float rotation){
		// Rotates (dX, dY) about (pX, pY) with the standard rotation matrix, after rounding the
		// angle to two decimals. Pivot (0,0), point (1,0) and rotation 90 give about (0,1).
		float p=myround(rotation);
		float dx=dX-pX;
		float dy=dY-pY;
		return new float[]{
				(float)(dx*Math.cos(p*Math.PI/180)-dy*Math.sin(p*(Math.PI/180)))+pX,
				(float)(dx*Math.sin(p*Math.PI/180)+dy*Math.cos(p*(Math.PI/180)))+pY
		};
	}
	
	/**根据与x轴夹角弧度来得到炮口方向*/
	public static double getTorque(double angle,double x,double y){
		return Math.sqrt(x*x+y*y)*Math.cos(getRadian(angle));
	}
	
	/**获得线段(x1,y1),(x2,y2)偏移一格的X值*/
	public static double getVX(int x1,int y1,int x2,int y2){
		double range=getRange(x1,y1,x2,y2);
		double angle=SimpalAPE.getAngle_XY_X(x1, y1, x2, y2);
		// cos(angle) * range equals x2 - x1, so the result extends the segment past its end by its
		// own length. (0,0),(3,4) gives 6 here and 8 from getVY.
		return Math.cos(getRadian(angle))*range+x2;
	}
	
	/**获得线段(x1,y1),(x2,y2)偏移一格的Y值*/
	public static double getVY(int x1,int y1,int x2,int y2){
		double range=getRange(x1,y1,x2,y2);
		double angle=SimpalAPE.getAngle_XY_X(x1, y1, x2, y2);
		return Math.sin(getRadian(angle))*range+y2;
	}
	
	/**根据与x轴夹角弧度来得到炮口方向X*/
	public static double getX(int cannonX,int cannonY,int range,int angle){
		return cannonX + range * Math.cos(getRadian(angle));
	}
	
	/**根据与x轴夹角弧度来得到炮口方向Y*/
	public static double getY(int cannonX,int cannonY,int range,int angle){
		return cannonY + range * Math.sin(getRadian(angle));
	}

	/**一个点是否在矩形(BX,BY,W,H)内*/
    public static boolean hit(int px , int py , int bx , int by , int bw , int bh )
    {
	      by -= bh;
	      // by is lowered by bh first, so (bx, by) acts as the top-left corner with y growing
	      // upwards. Left and bottom edges count as inside; right and top edges do not.
	      return px >= bx &&
             px < bx + bw &&
             py >= by &&
             py < by + bh;
    }
    
   /**矩形(AX,AY,AW,AH)与矩形(BX,BY,BW,BH)是否有碰撞*/
    public static boolean hit(int ax, int ay, int aw, int ah, //第一个矩形的X,Y,宽,高
       int bx, int by, int bw, int bh) //第二个矩形的X,Y,宽,高
    {
    	ay -= ah;
    	by -= bh;
      // Both rectangles are shifted the same way. The comparisons are strict, so rectangles that
      // share only an edge do not collide.
      return ax < bx + bw &&
    		 bx < ax + aw &&
    		 ay < by + bh &&
    		 by < ay + ah;
    }
    
   
    public static boolean isHitWithCircle(double x1, double y1, int R1, double x2, double y2, int R2) {// 两圆是否碰撞
		if (Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2)) <= R1 + R2)
			return true;
		return false;
	}
    
    /**保留两位小数*/
    public static float myround(double data){
    	// Math.round rounds halves up, so 2.346 becomes 234.6, then 235, then 2.35.
    	return (float) (Math.round(100*data)/100.0);
    }
    
    public static double myround2(double data){
    	return Math.round(data);
    }
}
