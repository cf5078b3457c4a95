/*
 * Base scene2d actor that holds combat stats, animation state and a rotatable rectangular
 * collision polygon. The frame table in data[1] feeds hitArea, which getBox calls for the current
 * frame to fill attackBox and coxBox. Those boxes are scaled by the shared scaleF and mirrored by
 * facing. The initHitPolygon overloads build the polygon from an offset and size relative to the
 * actor's position and store that offset, so updataHitPolygon can follow later moves once one of
 * them has run. When PolygonHit.isShowRect is on, each init also adds a shape sprite to the stage
 * on GameLayer.max to draw the polygon.
 */
package com.selrelio.ActorsExtra;

import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrelio.Actors.ActorShapeSprite;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.tools.PolygonHit;

public class ActorInterface extends Actor {
	public static int maxId = 0;
	//自己的id
	public int id ;
	//碰撞区域的缩放比例
	public static float scaleF = 1.0F;
	public int getId() {
		return id;
	}

	/**
	 * maxId is static and shared; each call gives this actor the next number as its own id.
	 */
	public void setId() {
		this.id = maxId;
		maxId++;
	}
	/****基本属性*****/
	public int type;// 角色的类型 场景 主角色 
	public int index;// 当前播放的第几帧
	public boolean isLeft;// 是否向左
	public short[][] data;//数据，包括攻击和受击等
	public short[][] motion;
	public int attack;// 攻击力
	public int defend;// 防御力
	int hp;// 当前的生命值
	int hp_max;// 最大的生命值
	public int mp;// 当前的魔法值
	public int mp_max;//最大的魔法值
	public int exp;// 杀死敌人获得的经验值
	int level = 1;// 等级
	public int exp_up;// 升级需要的经验值
	int lucky;// 幸运值
	public int anchor;//异形Actor主锚点
	
	int dir;//朝向
	int faceDir;//朝向

	
	// 攻击区域
	public int[] attackBox = null;
	// 矫正
	public int[] coxBox = null;

	// attack
	public int attackArea = 40;

	public int curIndex;// cur当前的index,index因为可能包含计算而被修改，所以用这个
	/****战斗属性*****/
	//攻击
	public int double_attack;//二段跳斩
	float cdTime;//攻击CD时间
	public int injureTime;// 硬直的滞留时间
	
	public int curStatus;// 当前状态
	public int nextStatus;// 下一个状态
	public int lastStatus;
	
	/**
	 * Scratch vertex buffer reused by every initHitPolygon call. It holds the four corners (x,y)
	 * of the unrotated rectangle in local space.
	 */
	private float[] polygonFloat0 = new float[8];
	public int OriginType;//图片的规定坐标原点,0为LT
	
	/**actor中的图片属性**/
	public int w;//图片宽度
	public int h;// 图片高度
	public int imgIndex = 0;
	
	/** 镜像属性 */
	public boolean isRepeat = false;// 是否左右镜面翻转
	float shotFrequency;// 远程怪的射速
	public float rotaAngle;
	public float speedX;
	public float speedY;
	
	/** 动画坐标 */
	public int startPosX;
	public int startPosY;
	
	//Polygon
	public int hitTx;
	public int hitTy;
	public int hitTw;
	public int hitTh;
	public int[] hitArray;
	
	private int drawLayer;// 角色的图层
	
	public short[][] imgData;// 图层Index数据对应指定的长宽对齐格式
	
	public String[] spineName;
	
	/**
	 * Collision shape, created once with the actor and reconfigured in place by the init and
	 * update methods.
	 */
	public Polygon polygon=new Polygon();

	//actorRect 
	private ActorShapeSprite actorShapeSprite;

	//----------获取值---------- //
	public ActorShapeSprite getActorShapeSprite() {
		return actorShapeSprite;
	}

	public int getAnchor() {
		return anchor;
	}

	public int getAttack() {
		return attack;
	}
	
	/**
	 * Fills attackBox and coxBox from the frame table data[1] at curIndex. A left-facing actor is
	 * passed as not mirrored, which makes hitArea negate the x offset. Any exception, such as an
	 * index past the table, is printed and stops further assignment.
	 */
	public  void getBox(){
		try{
			if (data == null) System.out.println("data null");
			else{
				attackBox = hitArea(data[1], curIndex, true, !isLeft);
				coxBox = hitArea(data[1], curIndex, false, !isLeft);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**获取CD时间*/
	public float getCdTime() {
		return cdTime;
	}
	public int getDefend() {
		return defend;
	}

	public int getDir() {
		return dir;
	}

	public int getDouble_attack() {
		return double_attack;
	}
	
	public int getDrawLayer() {
		return drawLayer;
	}

	public int getExp() {
		return exp;
	}

	public int getExp_up() {
		return exp_up;
	}
	
	public int getFaceDir() {
		return faceDir;
	}
	
	
	public int getHp() {
		return hp;
	}

	public int getHp_max() {
		return hp_max;
	}

	public int getInjureTime() {
		return injureTime;
	}

	public int getLevel() {
		return level;
	}
	
	public int getLucky() {
		return lucky;
	}
	
	public int getMp() {
		return mp;
	}

	public int getMp_max() {
		return mp_max;
	}

	public float getShotFrequency() {
		return shotFrequency;
	}
	public float getStatus() {
		return curStatus;
	}
	
	/**
	 * Linear search for the first row whose first column equals status. Returns that row's index,
	 * or -1 when data is null or no row matches; duplicate status rows resolve to the earliest.
	 */
	public int getStatusNum(int status, short[][] data){
		int statusCount = -1;
		if (data != null) {
			int dataLen = data.length;// 状态帧数总数,根据这条数据解析
			for (int i = 0; i < dataLen; i++) {
				if(data[i][0] == status)return i;
			}
		}
		return statusCount;
	}
	/**
	 * Like getStatusNum, but the row's second column must also equal dir. Here data must not be
	 * null.
	 */
	public int getStatusNum_dir(int status,int dir, short[][] data){
		int dataLen = data.length;// 状态帧数总数,根据这条数据解析
		for (int i = 0; i < dataLen; i++) {
			if(data[i][0]!= status)continue;
			if(data[i][1]!= dir)continue;
			return i;
		}
		return -1;
	}
	
	public int getTpye() {
		return type;
	}
	/**
	 * Each frame owns 8 shorts: a first box at index*8 (used for coxBox) and an attack box at
	 * index*8+4, each as x0,y0,x1,y1. The result is {x, y, width, height}, with y taken from the
	 * box's fourth short. Sizes are absolute differences, so corner order does not matter. Example
	 * with x0=10, x2=30 and scaleF=1: mirrored gives x=10, while not mirrored gives
	 * x=-(10+20)=-30, the box reflected across the actor's x origin.
	 */
	public final int[] hitArea(short data[], int index, boolean isAtk, boolean isMirror) {
		int dataIndex = index * 8;// 每个状态的数据量的下标，由状态控制
		if (isAtk)dataIndex += 4;
		int[] ret = new int[4];
		ret[0] = data[dataIndex + 0];
		ret[0] += isMirror ? 0 : Math.abs(data[dataIndex + 0] - data[dataIndex + 2]);
		ret[1] = data[dataIndex + 3];
		ret[2] = Math.abs(data[dataIndex + 0] - data[dataIndex + 2]); // 因为有翻转位的问题
		ret[3] = Math.abs(data[dataIndex + 1] - data[dataIndex + 3]);
		//宽高的增减值
		int w=Math.abs(data[dataIndex + 0] - data[dataIndex + 2]);
		
		// Compound assignment to int truncates the float result. With scaleF other than 1, offsets
		// and sizes lose their fractional part. This w is read from the selected box.
		ret[0]-=w*(scaleF-1)/2;
		
		// Worked with scaleF=1.5, x0=10 and x2=30 (w=20). Mirrored x becomes 10-5=5 and the width
		// 30, spanning 5..35 around the same centre 20. Not mirrored x becomes -(30-5)-10=-35,
		// spanning -35..-5 around centre -20. Height grows the same way, with y moved by half the
		// added height.
		if(!isMirror){
			ret[0]=-ret[0];
			ret[0]-=ret[2]*(scaleF-1);
		}
		
		ret[1]+=ret[3]*(scaleF-1)/2;
		ret[2]*=scaleF;
		ret[3]*=scaleF;
		
		return ret;
	}

	//----------核心代码---------- //
	public void initHitPolygon(int x,int y,int width,int height){
		//x,y坐标 
		 hitTx=x;
		 hitTy=y;
		 hitTw=width;
		 hitTh=height;
		 // Corners go counter-clockwise from local (0,0) to (width,height). The position adds the
		 // actor's current x,y to the offset, which is kept in hitTx/hitTy so updataHitPolygon can
		 // re-apply it.
		 polygonFloat0[0] = 0;
		 polygonFloat0[1] = 0;
		 polygonFloat0[2] = width;
		 polygonFloat0[3] = 0;
		 polygonFloat0[4] = width +0;
		 polygonFloat0[5] = height +0;
		 polygonFloat0[6] = 0;
		 polygonFloat0[7] = height;
		 polygon.setVertices(polygonFloat0);
		 polygon.setPosition(getX()+x, getY()+y);
		 // The pivot is the rectangle's centre, using integer division, so a width of 5 gives
		 // origin x 2. libGDX rotates counter-clockwise, so 360-rotaAngle turns the shape
		 // clockwise by rotaAngle degrees.
		 polygon.setOrigin(width/2, height/2);
		 polygon.setRotation(360-rotaAngle);
		 // Each call makes a new debug sprite and adds it to the stage. updataHitPolygon redraws
		 // only the most recent one.
		 if(PolygonHit.isShowRect){
			 actorShapeSprite =new ActorShapeSprite();
			 actorShapeSprite.createMyRect(false,polygon.getTransformedVertices());
			 GameStage.addActorToMyStage(GameLayer.max, actorShapeSprite);
		 }
	}
	/**
	 * Same as the four-int version, except the rotation pivot is aX,aY in the polygon's local
	 * space instead of its centre.
	 */
	public void initHitPolygon(int x,int y,int width,int height,float aX,float aY){
		//x,y坐标 
		 hitTx=x;
		 hitTy=y;
		 hitTw=width;
		 hitTh=height;
		 polygonFloat0[0] = 0;
		 polygonFloat0[1] = 0;
		 polygonFloat0[2] = width;
		 polygonFloat0[3] = 0;
		 polygonFloat0[4] = width +0;
		 polygonFloat0[5] = height +0;
		 polygonFloat0[6] = 0;
		 polygonFloat0[7] = height;
		 polygon.setVertices(polygonFloat0);
		 polygon.setPosition(getX()+x, getY()+y);
		 polygon.setOrigin(aX,aY);
		 polygon.setRotation(360-rotaAngle);
		 if(PolygonHit.isShowRect){
			 actorShapeSprite =new ActorShapeSprite();
			 actorShapeSprite.createMyRect(false,polygon.getTransformedVertices());
			 GameStage.addActorToMyStage(GameLayer.max, actorShapeSprite);
		 }
	}
	//----------重要易调用----------//
	public void initHitPolygon(int[] b){
		// b is {x, y, width, height}, the order hitArea returns, so a box from getBox can be
		// passed in directly. b needs at least four elements.
		int x=b[0];
		int y=b[1];
		int width=b[2];
		int height=b[3];
		hitTx=x;
		hitTy=y;
		hitTw=width;
		hitTh=height;
		polygonFloat0[0] = 0;
		polygonFloat0[1] = 0;
		polygonFloat0[2] = width;
		polygonFloat0[3] = 0;
		polygonFloat0[4] = width +0;
		polygonFloat0[5] = height +0;
		polygonFloat0[6] = 0;
		polygonFloat0[7] = height;
		polygon.setVertices(polygonFloat0);
		polygon.setPosition(x+getX(), y+getY());
		polygon.setOrigin(width/2, height/2);
		polygon.setRotation(360-rotaAngle);
		
		if(PolygonHit.isShowRect){
			 actorShapeSprite =new ActorShapeSprite();
			 actorShapeSprite.createMyRect(false,polygon.getTransformedVertices());
			 GameStage.addActorToMyStage(GameLayer.max, actorShapeSprite);
		 }
	}
	
	/**
	 * Array form of the custom-pivot overload; b holds {x, y, width, height}.
	 */
	public void initHitPolygon(int[] b,float aX,float aY){
		int x=b[0];
		int y=b[1];
		int width=b[2];
		int height=b[3];
		hitTx=x;
		hitTy=y;
		hitTw=width;
		hitTh=height;
		polygonFloat0[0] = 0;
		polygonFloat0[1] = 0;
		polygonFloat0[2] = width;
		polygonFloat0[3] = 0;
		polygonFloat0[4] = width +0;
		polygonFloat0[5] = height +0;
		polygonFloat0[6] = 0;
		polygonFloat0[7] = height;
		polygon.setVertices(polygonFloat0);
		polygon.setPosition(x+getX(), y+getY());
		polygon.setOrigin(aX,aY);
		polygon.setRotation(360-rotaAngle);
		
		if(PolygonHit.isShowRect){
			 actorShapeSprite =new ActorShapeSprite();
			 actorShapeSprite.createMyRect(false,polygon.getTransformedVertices());
			 GameStage.addActorToMyStage(GameLayer.max, actorShapeSprite);
		 }
	}
	
	public void run(){}
	
	//----------设定值----------//
	
	public void setAnchor(int anchor) {
		this.anchor = anchor;
	}
	
	public void setAttack(int attack) {
		this.attack = attack;
	}
	
	public void setCdTime(float cdTime) {
		this.cdTime = cdTime;
	}
	
	public void setDefend(int defend) {
		this.defend = defend;
	}
	
	
	public void setDir(int dir) {
		this.dir = dir;
	}
	
	public void setDouble_attack(int double_attack) {
		this.double_attack = double_attack;
	}
	
	public void setDrawLayer(int drawLayer) {
		this.drawLayer = drawLayer;
	}
	
	public void setExp(int exp) {
		this.exp = exp;
	}
	public void setExp_up(int exp_up) {
		this.exp_up = exp_up;
	}
	
	public void setFaceDir(int faceDir) {
		this.faceDir = faceDir;
	}
	
	
	public void setHp(int hp) {
		this.hp = hp;
	}
	
	
	public void setHp_max(int hp_max) {
		this.hp_max = hp_max;
	}
	
	public void setInjureTime(int injureTime) {
		this.injureTime = injureTime;
	}

	
	public void setLevel(int level) {
		this.level = level;
	}
	
	
	public void setLucky(int lucky) {
		this.lucky = lucky;
	}
	
	public void setMp(int mp) {
		this.mp = mp;
	}
	public void setMp_max(int mp_max) {
		this.mp_max = mp_max;
	}

	public void setShotFrequency(float shotFrequency) {
		this.shotFrequency = shotFrequency;
	}

	/**
	 * The frame index restarts only when the status actually changes, so repeated calls with the
	 * current status keep the animation running.
	 */
	public void setStatus(int status) {
		if(curStatus != status) {
			curStatus = status;
			index = 0;
		}
	}
	
	/**
	 * Unlike setType, this sets type without resetting index.
	 */
	public void setTpye(int type) {
		this.type = type;
	}
	
	public void setType(int type) {
		index = 0;
		this.type = type;
	}
	
	/**当位置纠正后调用*/
	public void updataHitPolygon(){
		// Needs an earlier initHitPolygon call, because it reuses hitTx/hitTy. When isShowRect is
		// on it also reuses the sprite that call created, which is otherwise null.
		if(polygon!=null){
			polygon.setPosition(getX()+hitTx, getY()+hitTy);
			polygon.setRotation(360-rotaAngle);
			if(PolygonHit.isShowRect){
				actorShapeSprite.createMyRect(false, polygon.getTransformedVertices());
			}
		}
	}
}
