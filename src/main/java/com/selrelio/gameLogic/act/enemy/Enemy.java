package com.selrelio.gameLogic.act.enemy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.selrelio.core.util.GSound;
import com.selrelio.gameLogic.act.alien.Alien;
import com.selrelio.gameLogic.act.alien.AlienState;
import com.selrelio.gameLogic.act.base.Role;
import com.selrelio.gameLogic.config.AIConfig;
import com.selrelio.gameLogic.data.AlienData;
import com.selrelio.gameLogic.data.EntityData;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.SkillData;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.scene.GameLogic;
import com.selrelio.gameLogic.scene.GameScreen;
import com.selrelio.my.MyLog;
import com.selrelio.tools.Tools;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.SkeletonBounds;
import com.sg.client.entity.MonsterValue;

/**
 * An enemy whose behaviour is driven by the AIEnemy made in setMonsterValue. Instances are pooled:
 * reset() clears per-spawn state, and init() must run again before reuse.
 */
public class Enemy extends Role{
	/**
	 * Never reset, so ids keep growing across pooled reuse.
	 */
	private static int enemyCount = 0;
	
	private Progress hpProgress;
	private int exp;
	protected Alien alien;
	private boolean isSlidng;//是否在滑动中
	
	protected MonsterValue monsterValue;
	
	protected int monsterId;
	protected int enemyId = -1;//怪物配置id
	
	//新增属性
	protected
	float
	addHp,		//追加生命值
	addAttack,	//追加攻击力
	addDefence;	//追加防御力
	
	
	private int location = -1;//怪物所在位置
	private AIEnemy aiEnemy;//AI
	private EnemyType enemyType;
	private int hpHeight = 250;//血条高度,用于在敌人身上做偏移
	/**
	 * Every completed animation first turns the enemy toward the alien, then forwards to the AI.
	 * aiEnemy must be set before any animation plays.
	 */
	private AnimationState.AnimationStateAdapter listener = new AnimationState.AnimationStateAdapter(){
		@Override
		public void complete(AnimationState.TrackEntry entry) {
			flip();
			aiEnemy.complete(entry.getTrackIndex(), (int) (entry.getTrackTime() / (entry.getAnimationEnd() - entry.getAnimationStart())));
		}
		@Override
		public void end(AnimationState.TrackEntry entry) {
			aiEnemy.end(entry.getTrackIndex());
		}
		@Override
		public void event(AnimationState.TrackEntry entry, Event event) {
			aiEnemy.event(entry.getTrackIndex(), event);
		}
	};

	protected TextureRegion haloRegion; //怪物halo效果 类型不同 显示不同颜色
	
	public Enemy(){}
	protected SkeletonBounds bounds;
	
	@SuppressWarnings("unchecked")
	private <T extends AIEnemy>Class<T> getClazz(int model){
		Class<T> clazz = (Class<T>) AIDef.class;
		switch (model) {
		case 3:
		case 8:
			clazz = (Class<T>) AIE03.class;
			break;
		case 4:
			clazz = (Class<T>) AIE04.class;
			break;
		case 5:
		case 6:
			clazz = (Class<T>) AIE05.class;
			break;
		case 9:
			clazz = (Class<T>) AIE09.class;
			break;
		case 10:
			clazz = (Class<T>) AIE10.class;
			break;
		case 12:
			clazz = (Class<T>) AIE12.class;
			break;
		case 13:
			clazz = (Class<T>) AIE13.class;
			break;
		}
		return clazz;
	}
	
	/**
	 * 返回下一个敌人编号
	 */
	public static synchronized int getEnemyIndex(){
		return enemyCount++;
	}
	
	/**
	 * 播放死亡音效
	 */
	private void playDieSound(){
		switch(monsterId){
		case 3:
		case 5:
		case 8:
		case 11:
		case 12:
		case 13:
			GSound.playSound(68);
			break;
		case 4:
		case 9:
		case 10:
			GSound.playSound(67);
			break;
		default:
			GSound.playSound(66);
			break;
		}
	}
	
	@Override
	public void act(float delta){
		super.act(delta);
		if(die || aiEnemy == null)
			return;
		aiEnemy.runState(delta);
		aiEnemy.move(delta);
		aiEnemy.run(delta);
		if(getX() < Tools.setOffX){
			setFlipX(false);
		}else if(getX() > Tools.setOffX + 848){
			setFlipX(true);
		}
	}
	/**
	 * 属性追加
	 * @param hp 追加生命值
	 * @param attack 追加攻击力
	 * @param defence 追加防御力
	 */
	public void addExtra(float hp,float attack,float defence){
		setHp(this.hp + hp);
		setAttack(this.attack + attack);
		setDefence(this.defence + defence);
	}
	
	/**
	 * 追加闲置动画
	 */
	public boolean addIdle(){
		// Queues idle after the current track's elapsed time, or with no delay when track 0 is
		// empty.
		AnimationState.TrackEntry trackEntry = animationState.getCurrent(0);
		float delay = trackEntry != null ? trackEntry.getTrackTime() : 0;
		addAnimation(EnemyState.idle, delay);
		return true;
	}
	
	protected boolean alienGhosting(){
		if(alien != null)
			return alien.isState(AlienState.ghosting);
		return false;
	}
	
	/**
	 * 机甲打敌人
	 * @param attackType 攻击类型
	 * @param specialType 怪物类型
	 */
	public void alienHitEnemy(int skillIndex, int attackType,int specialType){
		alienHitEnemy(skillIndex,attackType, specialType, 1);
	}
	/**
	 * 机甲打敌人
	 * @param attackType 攻击类型
	 * @param specialType 怪物类型
	 */
	public void alienHitEnemy(int skillIndex, int attackType,int specialType,int hitNum){
		// Does nothing while canHit is false (before out() or after die()) or when no alien is
		// set.
		if(!canHit || alien == null)
			return;
		AlienData alienData = alien.getAlienData();
		int alienAttack = alienData.getAttack();
		SkillData skill = alienData.getSkill(skillIndex);
		float baseAttack = skill.getBaseAttack()/100f;
		int attack = skill.getDamage();
		int hurtCount = skill.getHurtCount();
		float specific1 = skill.getSpecific1();

		// When the attack type matches the enemy's special type, specific2 replaces specific1.
		if(attackType == specialType){
			specific1 = skill.getSpecific2();//属性加成
		}
		float coe = MathUtils.random(0.97f, 1.03f);//波动
		// Example: attack 200, baseAttack 150 (1.5), damage 50, defence 100, hurtCount 2, specific
		// 1 gives (300+50-100)/2 = 125, then times 0.97..1.03. With hitNum 2 each hit is about
		// 62.5, rounded up to 63.
		float oneHit = specific1 * ((alienAttack * baseAttack + attack - defence)/hurtCount) * coe;//单次伤害
		if(hitNum > 1){
			oneHit = oneHit / hitNum;
		}
		int allHit = (int) Math.ceil(oneHit);
		// Only a negative result is raised to 1.
		if(allHit < 0){
			allHit = 1;
		}
		boolean isCrit = alien.isCrit();
		// Crit doubling is applied after rounding, and doubleAttack after that.
		if(isCrit)allHit*=2;//暴击
		
		allHit *= GameScreen.doubleAttack;
		Gdx.app.log("GDX_log", "Enemy.alienHitEnemy() id " + getId() + " mid" + getMonsterId() + " eid" + getEnemyId() + " allHit " + allHit + " crit " + isCrit);
		hp(-allHit);
		// Places the number 10 to 30 units from the hp bar, which sits at getY() - hpHeight.
		int offY = MathUtils.random(10, 30) - hpHeight;
		if(!isCrit)
			GameAssist.addHitNumber(-allHit, getX(), offY + getY(), true);
		else{
			GameAssist.addCritNumber(allHit, getX(), getY() + offY);
		}
		
		if(hp > 0)
			aiEnemy.hit(skillIndex,attackType, specialType);
		else
			death();
	}
	
	/**
	 * 机甲跑
	 */
	protected boolean alienRun(){
		if(alien != null)
			return alien.isState(AlienState.run) || alien.isState(AlienState.ghosting);
		return false;
	}

	/**
	 * 攻击碰撞
	 */
	protected void attackHit(int attackType,int atkIndex,float extraVlaue){
		if(die || alien == null)
			return;
		// The world transform is refreshed first, so the bounding polygons match the current pose.
		updateBounds();
		float ax = bounds.getMinX();
		float ay = bounds.getMinY();
		float aw = bounds.getWidth();
		float ah = bounds.getHeight();
		
		Gdx.app.log("GDX", "Enemy.attackHit() attack:" + ax + " " + ay + " " + aw + " " + ah);
		// A non-positive width means the pose has no bounding box polygons, so nothing can be hit
		// this frame.
		if(aw <= 0)
			return;
		Gdx.app.log("GDX", "Enemy.attackHit() defrect:" + alien.getDefRect());
		if(GameLogic.hit(alien.getDefRect(), ax, ay, aw, ah)){
			Gdx.app.debug("GDX", "Enemy.attackHit() hit ");
			MyLog.Log("===敌人攻击敌人===");
			alien.enemyHItAlien(attack, extraVlaue, enemyId, attackType,atkIndex, getX());
			Gdx.app.log("GDX_LOG", "Enemy.attackHit()----------------------------------------------------------------");
		}
	}
	
	@Override
	public void death(){
		int type = enemyType.getTypeId();
		GameAssist.addExpNumber(exp, alien.getX(), alien.showHidth());
		GameLogic.addExp(type);
		GameLogic.addX(type);
		int dropGold = GameLogic.addGold(type);
		if(type != EnemyType.boss.getTypeId()){
			dropGold = (dropGold + 9) / 10;
			GameAssist.addGold(dropGold, getX(), getY(), dir);
		}else{
			GameAssist.addGold(5, getX(), getY(), dir);
			GameAssist.addActivitys(getX(), getY(), dir);
		}
		die();
		playDieSound();
	}
	
	/**
	 * 设为死亡状态并通知AI
	 */
	public void die(){
		// An hp of -1 hides the bar and fails every hp > 0 check.
		hp = -1;
		canHit = false;
		alive = false;
		aiEnemy.death();
	}
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// Boss hp is not drawn here.
		if(isSlidng||hp <= 0 || enemyType.getTypeId() == EnemyType.boss.getTypeId()) // 滑动中、死亡或BOSS不显示血条
			return;
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		hpProgress.setPostion(getX(), getY() - hpHeight);
		hpProgress.setValue(hp, maxHp);
		hpProgress.draw(batch, parentAlpha);
	}
	
	@Override
	protected void drawBefore(Batch batch, float parentAlpha){
		super.drawBefore(batch,parentAlpha);
		if(haloRegion != null){
			float width = haloRegion.getRegionWidth();
			float height = haloRegion.getRegionHeight();
			// The halo is centred on the enemy's position.
			batch.draw(haloRegion, getX() - width / 2, getY() - height / 2);
		}
	}
	
	@Override
	public boolean fastCheck(Enemy enemy){
		return !canHit;
	}
	
	protected void flip(){
		if(alien == null || !alien.isAlive())
			return;
		int dir;
		// dir 1 means facing right, toward an alien further right. setFlipX is called only on a
		// change and keeps dir in step.
		if(getX() < alien.getX()){
			dir = 1;
		}else{
			dir = -1;
		}
		if(dir != this.dir){
			setFlipX((dir == -1 ? true : false));
		}
	}
	public int getEnemyId() {
		return enemyId;
	}
	public EnemyType getEnemyType(){
		return enemyType;
	}
	public int getLocation() {
		return location;
	}
	public int getMonsterId() {
		return monsterId;
	}
	
	@Override
	public boolean idle() {
		aiEnemy.idle();
		return true;
	}
	
	@Override
	public void init() {
		super.init();
		// 添加状态监听器
		addStateListener(listener);
		id = getEnemyIndex();
		
		bounds = new SkeletonBounds();
		hpProgress = new Progress(Tools.getImage(422),
				Tools.getImage(423));
	}
	
	public void out(){
		canHit = true;
	}
	public void outBoss(){
		aiEnemy.outBoss();
	}
	@Override
	public void reset() {
		super.reset();
		exp = 0;
		alien = null;
		monsterValue = null;
		// The AI is freed before the reference is dropped. hpHeight goes back to its default of
		// 250.
		if(aiEnemy != null)aiEnemy.free();
		aiEnemy = null;
		enemyType = null;
		location = -1;
		hpHeight = 250;
		hpProgress = null;
		bounds = null;
		haloRegion = null;
		enemyId = -1;
	}
	
	@Override
	public boolean run() {
		aiEnemy.run();
		return true;
	}

	public void setAlien(Alien alien) {
		this.alien = alien;
		// Turns the enemy toward the new alien at once.
		flip();
	}
	public void setEnemyType(EnemyType enemyType) {
		this.enemyType = enemyType;
	}
	public void setExp(int exp) {
		this.exp = exp;
	}
	
	@Override
	public void setFlipX(boolean x) {
		super.setFlipX(x);
		dir = (x ? -1 : 1);
	}

	public void setLocation(int location) {
		this.location = location;
	}
	
	/**
	 * rate scales hp, attack and defence alike. EnemyType.get throws for type ids other than 0, 1
	 * and 2.
	 */
	public void setMonsterValue(MonsterValue monsterValue,int level, float rate) {
		this.monsterValue = monsterValue;
		setName(monsterValue.getName());
		setScale(monsterValue.getScale());
		enemyId = monsterValue.getId();
		
		System.out.println("Enemy.setMonsterValue() enemyId:" + enemyId);
		monsterId = monsterValue.getMonsterId();
		System.out.println("Enemy.setMonsterValue() monsterId:" + monsterId);
		setHp(getFunA(monsterValue.getHpA(), monsterValue.getHpB(), level) * rate);
		setAttack(getFunA(monsterValue.getAttackA(), monsterValue.getAttackB(), level) * rate);
		setDefence(getFunA(monsterValue.getDefenceA(), monsterValue.getDefenceB(), level) * rate);
		setSpeed(monsterValue.getSpeed());
		enemyType = EnemyType.get(monsterValue.getType());
		// Example: hpHeight 200 at scale 1.5 gives a 300 offset.
		hpHeight = (int)(monsterValue.getHpHeight() * monsterValue.getScale());
		setDefRect(new Rectangle(0, 0, 100, 200));
		
		AIConfig aiConfig = EntityData.getAiConfig(monsterValue.getAi());
		Gdx.app.log("GDX", "Enemy.setMonsterValue() monster animation is " + monsterValue.getAnimation());
		Gdx.app.log("GDX", "Enemy.setMonsterValue() monster ai is " + monsterValue.getAi());
		Gdx.app.log("GDX_LOG", "Enemy.setMonsterValue() AiConfig ai is " + aiConfig.model);
		// The AI is created and initialised before it gets this enemy and its configs.
		aiEnemy = AIEnemy.createAI(getClazz(aiConfig.model));
		aiEnemy.init();
		aiEnemy.setEnemy(this);
		aiEnemy.setAiConfig(aiConfig);
		// 设置怪物AI的状态
		aiEnemy.setRoleConfig(EntityData.getStatusConfig(aiConfig.status, GameData.getCurrentAlienId()));
		wscale *= monsterValue.getScale();
		shadow();
		// Only types 1 and 2 get a halo; type 0 keeps none.
		switch(monsterValue.getType()){
		case 1:
			haloRegion = Tools.getImage(438);
			break;
		case 2:
			haloRegion = Tools.getImage(439);
			break;
		}
	}
	@Override
	public void setScale(float scale) {
		super.setScale(scale);
		// hpProgress is null before init() and after reset().
		if(hpProgress != null)
			hpProgress.setScaleXY(scale);
	}
	
	void setSlidng(boolean isSlidng){
		this.isSlidng = isSlidng;
	}
	
	@Override
	public void setupState() {
		EnemyState[] states = EnemyState.values();
		for(EnemyState state : states)
			setupState(state);
		EnemyMixState[] mixStates = EnemyMixState.values();
		for(EnemyMixState m : mixStates){
			setMix(m.getFrom().getAnimationName(),m.getTo().getAnimationName(), m.getMix());
		}
	}
	/**
	 * BOSS刷新动作
	 */
	public void showBoss(){
		aiEnemy.showBoss();
	}
	
	public void slidng(){
		aiEnemy.sliding();
	}
	
	public void slidngBegin(){
		aiEnemy.slidingBegin();
	}
	
	public void slidngEnd(){
		aiEnemy.slidngEnd();
	}
	/**
	 * 停止移动
	 */
	public void stop(){
		aiEnemy.runState = RunState.idle;
	}
	protected void updateBounds(){
		computeBounds(bounds);
	}
}
