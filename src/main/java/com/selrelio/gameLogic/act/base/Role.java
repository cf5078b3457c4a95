/*
 * Defines the base for Spine-animated game characters: combat stats, a defensive hit rectangle, a
 * ground shadow, and a map from RoleState to the animation that drives track 0. createRole takes
 * an instance from the per-class GPool, gives it a skeleton, and calls init to find the bone "X".
 * setupState(RoleState) then fills the state map, and shadow() measures the shadow from that bone.
 * Each act moves the hit rectangle with the actor, and drawBefore paints the shadow. free returns
 * the role to its pool or resets it in place, and reset restores the stat and drawing fields.
 */
package com.selrelio.gameLogic.act.base;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pool;
import com.selrelio.core.spine.SpineActor;
import com.selrelio.core.util.GShapeTools;
import com.selrelio.gameLogic.act.enemy.Enemy;
import com.selrelio.tools.Tools;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Bone;

public abstract class Role extends SpineActor implements Pool.Poolable{
    protected float maxHp;
    protected float hp;
    protected float attack;
    protected float defence;
    protected float hurtReduce;
    protected float crit;
    protected int level;
    /**
     * Holds only states whose animation setupState(RoleState) found by name, so setAnimation and
     * addAnimation fail for any other state.
     */
    private ObjectMap<RoleState, StateAnimation> playerStates=new ObjectMap<RoleState, StateAnimation>();

    protected Bone bone;

    protected int dir=1;
    protected boolean canHit=true;
    protected boolean die=false;
    protected boolean alive=true;
    /**
     * endListener clears this when a track entry starts and sets it when one completes or ends; it
     * starts true, so a role with nothing playing counts as finished.
     */
    protected boolean isEnd=true;
    protected Rectangle defRect=new Rectangle();

    /**
     * Holds the bone height captured by shadow(), stored as zero or negative; drawBefore divides
     * the bone's world Y by it.
     */
    private float shadowH = 1f;
    private TextureRegion shadowRegion;
    private float offsetX =0;
    private float shadowScale = 1f;
    protected float wscale=1f;
    protected int id;

    protected static final float R_ERROR = 0.03f;
    protected static final float R_NUMBER = 1f;
    /**
     * Holds the pool set by createRole; free hands the role back to it once and then drops the
     * reference.
     */
    private Pool<Role> pool;
    protected int speed;

    private AnimationState.AnimationStateAdapter endListener=new AnimationState.AnimationStateAdapter(){
        public void complete(AnimationState.TrackEntry entry) {
            isEnd=true;
        }

        public void end(AnimationState.TrackEntry entry) {
            isEnd=true;
        }

        public void start(AnimationState.TrackEntry entry) {
            isEnd=false;
        }
    };

    /**
     * GPool needs this no-arg constructor to create roles reflectively; such a role has no
     * skeleton until createRole calls setSpine.
     */
    public Role() {
    }

    public Role(String spine,float scale) {
        super(spine,scale);
        addListener();
    }

    private void addListener(){
        addStateListener(endListener);
    }

    /**
     * GPool.get(type) passes autoFree false, so a pool created here does not list its roles for
     * GPool.freeAll. setSpine must come before init, which reads the skeleton.
     */
    public static Role createRole(RoleType<?> roleType, String spine, float scale){
        RoleType type=roleType;
        Pool<Role> pool=GPool.get(type);
        Role role=pool.obtain();
        role.setPool(pool);
        role.setSpine(spine,scale);
        role.setRenderer(getDefaultRenderer());
        role.init();
        role.setScale(1f);
        return role;
    }

    public void init(){
        addListener();
        bone=getSkeleton().findBone("X");
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        updateRect(delta);
    }

    public abstract boolean run();
    public abstract boolean idle();
    public abstract void death();
    public abstract void setupState();


    protected void updateRect(float delta){
        // Centres the rectangle on the actor's X with its top edge on the actor's Y; Y 100 and
        // height 40 give a rectangle spanning 60 to 100.
        defRect.setCenter(getX(), getY()-defRect.getHeight() / 2);
    }

    @Override
    protected void drawBefore(Batch batch, float parentAlpha) {
        // Nothing is drawn until shadow() has loaded the region, or after reset has cleared the
        // bone and region.
        if(shadowRegion == null || bone==null){
            return;
        }

        float bx = bone.getWorldX()-offsetX*getDir();
        float by = bone.getWorldY();
        // the shadow shrinks as the bone rises
        shadowScale = MathUtils.clamp(shadowH/by,0.5f,1f);

        float scaleX = wscale * shadowScale;
        float scaleY = wscale * shadowScale;
        float rw = shadowRegion.getRegionWidth();
        float rh = shadowRegion.getRegionHeight();
        // The offsets use the scaled size because origin 0,0 scales the region from its
        // bottom-left corner; this centres the shadow on bone X plus actor X and on actor Y.
        batch.draw(shadowRegion,
                bx+getX() - rw * scaleX / 2,
                getY() - rh * scaleY / 2,
                0, 0,
                rw,
                rh,
                scaleX, scaleY,
                getRotation());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if(getDebug()){
            GShapeTools.drawRectangle(batch, Color.RED, defRect.x, defRect.y, defRect.width,defRect.height, false);
        }
    }

    private void setPool(Pool<Role> pool){
        this.pool = pool;
    }

    public Bone getBone(){
        return bone;
    }

    public Animation getCurrent(){
        return getCurrent(0);
    }

    public String getCurrentName(){
        Animation animation = getCurrent();
        return animation != null ? animation.getName() : "";
    }

    public Animation getCurrent(int index){
        if(animationState != null){
            AnimationState.TrackEntry current = animationState.getCurrent(index);
            return current !=null ? current.getAnimation() : null;
        }
        return null;
    }

    public float getEndTime(){
        AnimationState.TrackEntry current = animationState.getCurrent(0);
        return current !=null ? current.getAnimationEnd() : 0;
    }

    public float getMaxHp(){
        return this.maxHp;
    }

    public float getHp() {
        return hp;
    }

    public float getAttack() {
        return attack;
    }

    public float getDefence() {
        return defence;
    }


    public float getHurtReduce() {
        return hurtReduce;
    }

    public void setHp(float hp) {
        // Sets both values, so this serves for starting or full health; hp(float) changes only the
        // current value.
        this.hp = hp;
        this.maxHp = hp;
    }

    public void hp(float hp) {
        // Adds a signed amount, negative for damage; nothing here bounds the result by 0 or maxHp.
        this.hp += hp;
    }

    public boolean isAlive() {
        return alive;
    }

    public void setDie(boolean die) {
        this.die = die;
    }

    public boolean isDie() {
        return die;
    }

    public void setAlive(boolean alive) {
        this.alive = alive;
    }

    public boolean isCanHit() {
        return canHit;
    }

    public void setCanHit(boolean canHit) {
        this.canHit = canHit;
    }

    public void setHurtReduce(float hurtReduce) {
        this.hurtReduce = hurtReduce;
    }

    public int getDir() {
        return this.dir;
    }

    public void setAttack(float attack) {
        this.attack = attack;
    }

    public void setDefence(float defence) {
        this.defence = defence;
    }

    public ObjectMap<RoleState, StateAnimation> getPlayerStates() {
        return playerStates;
    }

    public void setPlayerStates(ObjectMap<RoleState, StateAnimation> playerStates) {
        this.playerStates = playerStates;
    }

    public float getCrit() {
        return crit;
    }

    public void setCrit(float crit) {
        this.crit = crit;
    }

    public boolean addAnimation(int index, RoleState state, float delay) {
        StateAnimation stateAnimation=playerStates.get(state);
        if(stateAnimation!=null){
            // Queues the animation after the current entry on that track with the given delay;
            // when the state was never set up, it returns false and queues nothing.
            animationState.addAnimation(index, stateAnimation.animation, stateAnimation.loop, delay);
            return true;
        }
        return false;
    }

    public boolean addAnimation(RoleState state, float delay) {
        return addAnimation(0, state, delay);
    }

    public boolean setAnimation(RoleState state, boolean loop) {
        StateAnimation stateAnimation=playerStates.get(state);
        if(stateAnimation!=null){
            return setAnimation(stateAnimation,loop);
        }else{
            Gdx.app.error("GDX", "Role.setAnimation() " + state.getAnimationName() + " is null");
        }
        return false;
    }

    /**
     * @return 是否重播
     */
    public boolean setAnimation(StateAnimation state,boolean loop){
        Animation next = state.animation;
        Animation cur = null;

        AnimationState.TrackEntry current = animationState.getCurrent(0);
        if(current != null){
            cur = current.getAnimation();
        }
        // Replays when the caller passes loop or when the animation differs. The parameter only
        // decides replay; whether the new entry loops comes from state.loop. Returns false only
        // when loop is false and next is already on track 0.
        if(loop || cur != next ) {
            if(state.animation!=null){
                AnimationState.TrackEntry c = animationState.setAnimation(0, state.animation, state.loop);
                if(cur!=null){
                    // On leaving another animation, starts at the offset startTimes holds for that
                    // animation, else at defaultStartTime; from an empty track the time is left as
                    // setAnimation set it.
                    float startTime = state.startTimes.get(cur,state.defaultStartTime);
                    c.setTrackTime(startTime);
                }
                return true;
            }
            return true;
        }
        return false;
    }

    public StateAnimation setupState(RoleState state){
        StateAnimation stateAnimation = new StateAnimation();
        // A null lookup means the skeleton has no animation by that name; the state is then left
        // out of the map and null is returned.
        stateAnimation.animation = nameMap.get(state.getAnimationName());
        if(stateAnimation.animation!=null){
            stateAnimation.loop = state.getLoop();
            playerStates.put(state, stateAnimation);
            return stateAnimation;
        }
        return null;
    }

    protected void shadow(){
        // Refreshes world transforms so the bone's world Y is current; bone must already be set by
        // init.
        updateWorldTransform();
        shadowH = bone.getWorldY();
        offsetX = bone.getX();
        if(shadowH>0){
            shadowH = -shadowH;
        }

        shadowRegion = Tools.getImage(400);
    }

    public void addOffsetX(float offsetX){
        this.offsetX += offsetX;
    }

    public static float getFunA(float k,float b,int id){
        // Linear in id: with k 2, b 5 and id 3 this gives 11, and getFunB gives 5*2+2 = 12.
        return k * id + b;
    }

    public static float getFunB(float k,float b,int id){
        return b * (id-1) + k;
    }

    public Rectangle getDefRect() {
        return defRect;
    }

    public void setDefRect(Rectangle defRect) {
        this.defRect = defRect;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * These defaults let subclasses override: no fast hit, no index tracking, and a null index
     * list.
     */
    public boolean fastCheck(Enemy enemy){
        return false;
    }

    public void addIndex(int index){

    }

    public Array<Integer> getIndexs(){
        return null;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public boolean isContais(String text){
        // Tests for a substring of track 0's animation name; with no animation the name is "",
        // which contains only "".
        return getCurrentName().contains(text);
    }

    public boolean isEnd(){
        return isEnd;
    }

    public boolean isState(RoleState state){
        if(state != null) {
            return state.isCurrentName(getCurrentName());
        }
        return false;
    }

    public void updateWorldTransform(){
        getSkeleton().updateWorldTransform();
    }

    public void free(){
        Gdx.app.log("GDX", "Role.free() "+getName()+" "+getId());
        // A role not made by createRole has no pool and is reset in place. Clearing pool after
        // freeing makes a second free reset the role rather than hand it to the pool twice.
        if(pool==null){
            reset();
        }else{
            pool.free(this);
            pool=null;
        }
    }

    @Override
    public void reset() {
        // Returns the stat and drawing fields to their declared defaults so a role reused by
        // createRole starts from them. id becomes -1 and bone is cleared, so init must run again
        // before shadow.
        setColor(1f, 1f, 1f, 1f);
        setScale(1f);
        setFlipX(false);
        setVisible(true);
        setName("");
        dir = 1;
        playerStates.clear();
        clear();

        id=-1;

        hp = 0;
        maxHp = 0;
        attack = 0;
        defence = 0;
        hurtReduce = 0;
        crit = 0;
        level = 0;
        bone = null;
        canHit = true;
        alive = true;
        die = false;
        isEnd = true;
        defRect.set(0,0,0,0);

        shadowH = 1f;
        offsetX = 0;
        wscale = 1f;
        shadowScale = 1f;
        shadowRegion = null;
    }


}
