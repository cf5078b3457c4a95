/*
 * Loads the static game tables and serves them by id. loadData fills every map: six kinds of
 * database rows keyed or grouped by id, grid or hero type, five XML configs whose readers receive
 * the target maps, and eleven JSON spot lists split across two maps. The getters read these shared
 * static maps, so before loadData has run they return null, or throw for the checked lookups.
 * Several getters return the maps themselves, so callers share the loaded data and any change they
 * make is seen everywhere.
 */
package com.selrelio.gameLogic.data;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.database.LoadDataBase;
import com.selrelio.gameLogic.config.AIConfig;
import com.selrelio.gameLogic.config.AiXmlReader;
import com.selrelio.gameLogic.config.ShakeReader;
import com.selrelio.gameLogic.config.StatusConfig;
import com.selrelio.gameLogic.config.StatusXmlReader;
import com.selrelio.gameLogic.config.StoryConfig;
import com.selrelio.gameLogic.config.StoryXmlReader;
import com.selrelio.gameLogic.config.TaskConfig;
import com.selrelio.gameLogic.config.TaskXmlReader;
import com.selrelio.tools.Tools;
import com.sg.client.entity.AlienValue;
import com.sg.client.entity.LockExtra;
import com.sg.client.entity.LockWuling;
import com.sg.client.entity.MonsterValue;
import com.sg.client.entity.RankResult;
import com.sg.client.entity.SkillHurt;

public final class   EntityData {
    /**
     * Skill slots per hero. SkillHurt skill ids are folded into 0 to 4 with this modulus.
     */
    private static final int SKILL_NUMBER = 5;

    private static final ObjectMap<Integer, MonsterValue> monsterValueData = new ObjectMap<Integer, MonsterValue>(20);
    private static final ObjectMap<Integer, RankResult> rankResultData = new ObjectMap<Integer, RankResult>(42);
    private static final ObjectMap<Integer, AlienValue> alienValueData = new ObjectMap<Integer, AlienValue>(5);
    /**
     * Grid to a map of index to LockWuling.
     */
    private static final ObjectMap<Integer, ObjectMap<Integer, LockWuling>> lockWulingData = new ObjectMap<Integer, ObjectMap<Integer, LockWuling>>(5);
    /**
     * Hero type to a map of skill slot (0 to 4) to SkillHurt. A later row with the same slot
     * replaces an earlier one.
     */
    private static final ObjectMap<Integer, ObjectMap<Integer, SkillHurt>> skillHurtData = new ObjectMap<Integer, ObjectMap<Integer, SkillHurt>>(5);
    /**
     * Grid to every LockExtra row of that grid, in load order.
     */
    private static final ObjectMap<Integer, Array<LockExtra>> lockExtraData = new ObjectMap<Integer, Array<LockExtra>>(5);
    /**
     * Keys 0 to 4, each built from JSON source 0 to 4.
     */
    private static final ObjectMap<Integer, Array<Spot>> lockSpots = new ObjectMap<Integer, Array<Spot>>(5);
    private static ObjectMap<Integer, AIConfig> aiConfigs = new ObjectMap<Integer, AIConfig>(20);
    /**
     * Keyed by StatusConfig id; getStatusConfig(id, role) picks a RoleConfig inside it.
     */
    private static ObjectMap<Integer, StatusConfig> statusConfigs = new ObjectMap<Integer, StatusConfig>(3);
    // 把这5个都单独拿出来，以便于访问
    private static ObjectMap<Integer, StatusConfig.RoleConfig> shakeRoleConfig = new ObjectMap<Integer, StatusConfig.RoleConfig>(5);
    /**
     * Keys 0 to 5, built from JSON sources 5 to 10.
     */
    private static final ObjectMap<Integer, Array<Spot>> mapBaseSpots = new ObjectMap<Integer, Array<Spot>>(6);
    private static final ObjectMap<Integer, TaskConfig> taskConfig = new ObjectMap<Integer, TaskConfig>(3);
    private static final ObjectMap<Integer, StoryConfig> storyConfig = new ObjectMap<Integer, StoryConfig>();

    public static AIConfig getAiConfig(int id) {
        return aiConfigs.get(id);
    }

    public static AlienValue getAlienToId(int id) {
        return alienValueData.get(id);
    }

    public static MonsterValue getEnemyToId(int id) {
        return monsterValueData.get(id);
    }

    public static Array<LockExtra> getLockExtraArray(int index) {
        return lockExtraData.get(index);
    }

    public static ObjectMap<Integer, Array<LockExtra>> getLockExtraData() {
        return lockExtraData;
    }

    public static Array<Spot> getLockSpotArray(int index) {
        return lockSpots.get(index);
    }

    public static LockWuling getLockWuling(int type, int index) {
        ObjectMap<Integer, LockWuling> srv = lockWulingData.get(type);
        // Unlike getLockWulingMap, a missing grid or index throws IllegalArgumentException naming
        // the key instead of returning null.
        if (srv == null) throw new IllegalArgumentException("LockWuling grid [" + type + "] not exist");
        LockWuling lw = srv.get(index);
        if (lw == null) throw new IllegalArgumentException("LockWuling index [" + index + "] not exist");
        return lw;
    }

    public static ObjectMap<Integer, ObjectMap<Integer, LockWuling>> getLockWulingData() {
        return lockWulingData;
    }


    public static ObjectMap<Integer, LockWuling> getLockWulingMap(int type) {
        return lockWulingData.get(type);
    }

    public static ObjectMap<Integer, Array<Spot>> getLockspots() {
        return lockSpots;
    }

    public static ObjectMap<Integer, Array<Spot>> getMapBasePots() {
        return mapBaseSpots;
    }

    public static Array<Spot> getMapBaseSpotArray(int index) {
        return mapBaseSpots.get(index);
    }

    public static RankResult getRankToId(int id) {
        return rankResultData.get(id);
    }

    public static StatusConfig.RoleConfig getShakeConfig(int id) {
        return shakeRoleConfig.get(id);
    }

    public static SkillHurt getSkillHurt(int alienIndex, int skillId) {
        ObjectMap<Integer, SkillHurt> srv = getSkillHurtMap(alienIndex);
        // Same two-level checked lookup as getLockWuling, keyed by hero index and then by skill
        // slot.
        if (srv == null) throw new IllegalArgumentException("alien id [" + alienIndex + "] not exist");
        SkillHurt sh = srv.get(skillId);
        if (sh == null) throw new IllegalArgumentException("alien skill id [" + skillId + "] not exist");
        return sh;
    }

    public static ObjectMap<Integer, SkillHurt> getSkillHurtMap(int alienIndex) {
        return skillHurtData.get(alienIndex);
    }

    public static StatusConfig.RoleConfig getStatusConfig(int id, int role) {
        // The lookup result is dereferenced directly, so an id with no StatusConfig throws
        // NullPointerException.
        return statusConfigs.get(id).getRoleConfig(role);
    }

    public static StatusConfig getStatusConfig(int id) {
        return statusConfigs.get(id);

    }

    public static StoryConfig getStoryconfig(int id) {
        return storyConfig.get(id);
    }

    public static TaskConfig getTaskconfig(int id) {
        return taskConfig.get(id);
    }

    public static void loadData() {
        // Each table is keyed by the row's own getId(), so rows that share an id leave only the
        // last one.
        for (AlienValue av : LoadDataBase.getData(AlienValue.class, 1)) {
            alienValueData.put(av.getId(), av);
        }
        for (MonsterValue mv : LoadDataBase.getData(MonsterValue.class, 4)) {
            monsterValueData.put(mv.getId(), mv);
        }
        for (RankResult rr : LoadDataBase.getData(RankResult.class, 5)) {
            rankResultData.put(rr.getId(), rr);
        }
        for (LockWuling lw : LoadDataBase.getData(LockWuling.class, 3)) {
            // Rows are grouped by grid, and each grid's inner map is created when its first row
            // arrives.
            int grid = lw.getGrid(), index = lw.getIndex();
            ObjectMap<Integer, LockWuling> srv = lockWulingData.get(grid);
            if (srv == null) {
                srv = new ObjectMap<Integer, LockWuling>(7);
                lockWulingData.put(grid, srv);
            }
            srv.put(index, lw);
        }

        for (LockExtra lex : LoadDataBase.getData(LockExtra.class, 2)) {
            int grid = lex.getGrid();
            Array<LockExtra> hurts = lockExtraData.get(grid);
            if (hurts == null) {
                hurts = new Array<LockExtra>(2);
                lockExtraData.put(grid, hurts);
            }
            hurts.add(lex);
        }
        for (SkillHurt sh : LoadDataBase.getData(SkillHurt.class, 7)) {
            int alienIndex = sh.getType();
            // For example, skill id 12 lands in slot 12 % 5 = 2. Ids with the same remainder
            // within one type overwrite each other.
            int skillId = sh.getSkillId() % SKILL_NUMBER;
            ObjectMap<Integer, SkillHurt> srv = skillHurtData.get(alienIndex);
            if (srv == null) {
                srv = new ObjectMap<Integer, SkillHurt>(SKILL_NUMBER);
                skillHurtData.put(alienIndex, srv);
            }
            srv.put(skillId, sh);
        }

        // Each reader is handed one of this class's maps through its setter before load is called
        // with its XML path.
        AiXmlReader aixml = new AiXmlReader();
        aixml.setConfigs(aiConfigs);
        aixml.load("database/AIConfig.xml");
        StatusXmlReader sxml = new StatusXmlReader();
        sxml.setConfigs(statusConfigs);
        sxml.load("database/StatusConfig.xml");
        ShakeReader shake = new ShakeReader();
       shake.setShakeRoleConfig(shakeRoleConfig);
        shake.load("database/ShakeConfig.xml");
        TaskXmlReader taskxml = new TaskXmlReader();
        taskxml.setConfigs(taskConfig);
        taskxml.load("database/TaskConfig.xml");
        StoryXmlReader storyxml=new StoryXmlReader();
        storyxml.setConfigs(storyConfig);
        storyxml.load("database/StoryConfig.xml");
        JsonReader json = new JsonReader();
        Array<Spot> vs;
        // Sources 0 to 4 fill lockSpots keys 0 to 4. In the next loop, i + 5 shifts sources 5 to
        // 10 onto mapBaseSpots keys 0 to 5.
        for (int i = 0; i < 5; i++) {
            vs = parseJsonSpot(json, i + 0);
            lockSpots.put(i, vs);
        }
        for (int i = 0; i < 6; i++) {
            vs = parseJsonSpot(json, i + 5);
            mapBaseSpots.put(i, vs);
        }
    }

    private static Array<Spot> parseJsonSpot(JsonReader json, int index) {
        // Expects a JSON object with a "spots" array whose elements each hold integer id, x and y.
        // If the key is missing, jv becomes null and the loop header throws.
        JsonValue jv = json.parse(Tools.getFileToDataUI(index));
        jv = jv.get("spots");
        Array<Spot> vs = new Array<Spot>(7);
        // Walks the children as a linked list through child and next, keeping file order in the
        // result.
        for (jv = jv.child; jv != null; jv = jv.next) {
            int id = jv.getInt("id");
            int x = jv.getInt("x");
            int y = jv.getInt("y");
            vs.add(new Spot(id, x, y));
        }
        return vs;
    }

}
