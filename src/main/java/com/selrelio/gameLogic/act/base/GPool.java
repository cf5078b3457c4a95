/*
 * Keeps one reflective object pool per class in a shared static registry, so every lookup for a
 * class returns the same pool and its idle objects. A pool built with autoFree records each object
 * it hands out in objectList, and the static freeAll returns all of them at once, because free
 * unlists each object it takes back. New objects come from a no-arg constructor by reflection.
 * Actor instances lose their actions and listeners before they go back.
 */
package com.selrelio.gameLogic.act.base;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pool;

import java.lang.reflect.Constructor;

public class GPool<T> extends Pool<T>{
    //增加对象列表
    Array<T> objectList;

    private boolean autoFree = true;
    private int freeMin = 0;

    private final Class<T> type;
    private static final ObjectMap<Class, GPool> typePools = new ObjectMap();


    private GPool ( RoleType<T> type, boolean autoFree ) {
        this(type.getClassType(), type.getPoolMaxSize(), autoFree);
    }

    private GPool ( Class type, int freeMin, boolean autoFree) {
        // The same value serves as the base Pool's initial capacity and its maximum number of idle
        // objects.
        super(freeMin, freeMin);
        objectList = new Array<>();
        this.freeMin = freeMin;
        this.type = type;
        this.autoFree = autoFree;

        typePools.put(type, this);

        // Prefills half of freeMin, rounded down, so freeMin 7 gives 3 idle objects; newObject
        // lists each one and free unlists it right away.
        for (int i = 0; i < freeMin/2; i++) {
            free(newObject());
        }
    }

    private void addToList ( T object ) {
        if( autoFree ) objectList.add(object);
    }

    public static void freeAll () {
        for (GPool pool : typePools.values()) {
            Array objectArray = pool.objectList;
            // Walks backward because each free removes its entry from this same array.
            for (int i = objectArray.size; --i >= 0; ) {
                pool.free(objectArray.get(i));
            }
        }
    }

    public static <T> GPool<T> get ( RoleType<?> type ) {
        return GPool.get(type, false);
    }

    public static <T> GPool<T> get ( RoleType<?> type , boolean autoFree) {
        return get(type.getClassType(), type.getPoolMaxSize(), autoFree);
    }

    public static <T> GPool<T> get ( Class<?> type, int freeMin ) {
        return GPool.get( type, freeMin, false );
    }
    /**
     * freeMin and autoFree only matter on the first call for a class; later calls return the
     * registered pool unchanged.
     */
    public static <T> GPool<T> get ( Class<?> type, int freeMin, boolean autoFree ) {
        GPool pool = typePools.get(type);
        if (pool == null) {
            pool = new GPool<T>( type, freeMin, autoFree);
            typePools.put(type, pool);
        }
        return pool;
    }

    public void free ( T object ) {
        if (object instanceof Actor){
            Actor actor = (Actor) object;
            actor.clearActions();
            actor.clearListeners();
        }
        super.free(object);
        objectList.removeValue(object, true);
    }


    protected T newObject () {
        try {
            T object = type.newInstance();
            addToList(object);
            return object;
        } catch (Exception ex) {
            // This is the fallback when Class.newInstance fails. It tries a public no-arg
            // constructor first, then a declared non-public one made accessible. If neither
            // exists, a RuntimeException names the class.
            Constructor<T> constructor;
            try {
                constructor = type.getConstructor((Class[])null);
            } catch (Exception ex1) {
                try {
                    constructor = type.getDeclaredConstructor((Class[])null);
                    constructor.setAccessible(true);
                } catch (NoSuchMethodException e) {
                    throw new RuntimeException("Class cannot be created (missing no-arg constructor): " + type.getName());
                }
            }
            try {
                T object = constructor.newInstance();
                addToList(object);
                return object;
            } catch (Exception ex2) {
                throw new GdxRuntimeException("Unable to create new instance: " + type.getName(), ex2);
            }
        }
    }

    public T obtain () {
        int idle = getFree();
        // freeMin tracks the lowest idle count seen at any obtain, so 10 with 3 idle drops to 3.
        freeMin = Math.min(idle,freeMin);
        T object = super.obtain();
        // A newly created object was already listed by newObject.
        if (idle > 0) addToList(object);
        return object;
    }
}
