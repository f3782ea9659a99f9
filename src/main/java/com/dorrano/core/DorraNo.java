package com.dorrano.core;

import android.app.Activity;

import com.dorrano.event.DorraNoEvent;
import com.dorrano.event.EventDispatcher;
import com.dorrano.event.IEventListener;
import com.dorrano.items.spec.AsObject;
import com.dorrano.tasks.base.TaskEvent;
import com.dorrano.tasks.net.AbstractLoader;
import com.dorrano.tasks.net.DatabaseLoader;
import com.dorrano.tasks.net.LanguageLoader;
import com.dorrano.tasks.services.ServiceManager;
import com.dorrano.users.AbstractUserProfile;
import com.dorrano.utils.DorraNoLogger;

/**
 * The engine. init: once ServiceManager reports its services ready, the owner user is created
 * (ENGINE_INITED, or ENGINE_INITERROR), then the item database and the language text load from the
 * server (RESOURCE_LOADED once both have, or RESOURCE_LOAD_ERROR). The owner user's ITEMS_LOADED
 * and ITEMS_LOADED_ERROR are passed on from here.
 */
public class DorraNo extends EventDispatcher {
    /** The class of the owner user, made by createOwnerUser. */
    private static final String OWNER_USER_CLASS = "model.user.UserProfile";

    private static DorraNo instance;
    public static AbstractUserProfile ownerUser;
    /**
     * Turned off by the game, which logs the owner user in through LoginService; the engine itself
     * never logs in.
     */
    public static boolean autoLogin = false;
    /** Whether a loaded profile loads its item collections too. */
    public static boolean autoLoadItems = true;
    /** Whether a profile loads its collections one after another instead of all at once. */
    public static boolean memoryTensionMode = false;

    public Activity context;
    boolean itemsLoaded = false;
    private int resourcesLoaded = 0;
    IEventListener onServiceReady = new ServicesReadyListener(this);
    IEventListener onServiceError = new EngineInitErrorListener(this);

    public static synchronized DorraNo instance() {
        if (instance == null) {
            instance = new DorraNo();
        }
        return instance;
    }

    public static AbstractUserProfile getOwnerUser() {
        return ownerUser;
    }

    public void init(Activity activity) {
        context = activity;
        ServiceManager.instance().addEventListener(DorraNoEvent.SERVICE_STATUS_READY, onServiceReady);
        ServiceManager.instance().addEventListener(DorraNoEvent.SERVICE_STATUS_ERROR, onServiceError);
        ServiceManager.instance().init();
    }

    /**
     * A new, empty owner user of OWNER_USER_CLASS.
     */
    public AbstractUserProfile createOwnerUser() throws Exception {
        return (AbstractUserProfile) Class.forName(OWNER_USER_CLASS).getConstructor(Boolean.class)
                .newInstance(Boolean.TRUE);
    }

    public void setOwnerUser(AbstractUserProfile user) {
        ownerUser = user;
        itemsLoaded = false;
        if (user != null) {
            IEventListener listener = new OwnerUserEventListener(this);
            user.addEventListener(DorraNoEvent.ITEMS_LOADED, listener);
            user.addEventListener(DorraNoEvent.ITEMS_LOADED_ERROR, listener);
        }
    }

    /**
     * Loads the item database (DatabaseLoader) and the language text (LanguageLoader) again.
     */
    public void reloadResource() {
        resourcesLoaded = 0;
        load(new DatabaseLoader((String) Config.getConfig("gateway")), Config.DATABASE_SERVICE);
        load(new LanguageLoader((String) Config.getConfig("gateway")), Config.LANGUAGE_SERVICE);
    }

    private void load(AbstractLoader loader, String command) {
        loader.addEventListener(TaskEvent.TASK_COMPLETE, new ResourceLoadedListener(this));
        loader.addEventListener(TaskEvent.TASK_ERROR, new ResourceLoadErrorListener(this));
        loader.call(command, new AsObject());
    }

    public void checkEnginStatus() {
        DorraNoLogger.log(3, "DorraNo : owner user " + (ownerUser == null ? null : ownerUser.getUid())
                + ", items loaded " + itemsLoaded + ", resources loaded " + resourcesLoaded);
    }

    public synchronized void onResourceLoaded(TaskEvent event) {
        if (++resourcesLoaded == 2) {
            dispatchEvent(new DorraNoEvent(DorraNoEvent.RESOURCE_LOADED, null));
        }
    }

    public synchronized void onResourceLoadError(TaskEvent event) {
        // Below zero, so that the other loader's success no longer makes RESOURCE_LOADED.
        resourcesLoaded = -2;
        DorraNoEvent error = new DorraNoEvent(DorraNoEvent.RESOURCE_LOAD_ERROR, null);
        error.setData(event.message);
        dispatchEvent(error);
    }
}
