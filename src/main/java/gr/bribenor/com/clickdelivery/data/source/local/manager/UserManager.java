/*
 * Keeps the signed-in user for the process in a lazily created singleton, loading it from
 * KeyValueStorage under "pref_key_user" on first build and saving or removing that entry on every
 * setUser. setUser also tags Crashlytics, and logOutUser drops the saved tip key before clearing
 * the user. A notification blacklist sits alongside.
 */
package gr.bribenor.com.clickdelivery.data.source.local.manager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum;

import java.util.ArrayList;
import java.util.List;

import user.User;

import app.storage.KeyValueStorage;

import api.user.ApiUser;

import user.mapper.UserMapper;

public class UserManager {

    // VARIABLES
    private static UserManager sInstance;

    /**
     * Held only in memory, so each new instance starts empty; a repeated id is added again.
     */
    private List<String> blackListNotification = new ArrayList<>();
    private User user;
    private DomainShopInfoViewEnum shopType = DomainShopInfoViewEnum.LIST;

    // ------------------
    // INIT
    // ------------------
    public static UserManager getInstance() {
        if (sInstance == null) {
            sInstance = new UserManager();
        }
        return sInstance;
    }

    public static boolean hasInstance() {
        return sInstance != null;
    }

    /**
     * Replaces the shared instance outright; passing null makes hasInstance false and lets the
     * next getInstance build a fresh one from storage.
     */
    public static void setInstance(UserManager manager) {
        sInstance = manager;
    }

    private UserManager() {
        user = KeyValueStorage.getInstance()
                .loadObjectData("pref_key_user", User.class);
        // With no user, or one lacking a session id, the same key is reread as ApiUser and mapped;
        // if that gives null, the first read's result stays.
        if(user==null || user.getSessionId()==null){
            ApiUser apiUser = KeyValueStorage.getInstance()
                    .loadObjectData("pref_key_user", ApiUser.class);
            if(apiUser!=null)
                user = UserMapper.toDomainModel(apiUser);
        }
    }

    // ------------------
    // PUBLIC / GETTERS
    // ------------------

    public void addNotificationToBlackList(String id) {
        blackListNotification.add(id);
    }

    public List<String> getNotificationBlackList() {
        return blackListNotification;
    }

    public User getUser() {
        return user;
    }

    public boolean isLoggedIn() {
        return user != null;
    }

    public boolean isNotificationOnBlackList(String id) {
        return blackListNotification.contains(id);
    }

    public void logOutUser() {
        // remove saved tip
        KeyValueStorage.getInstance().removeData("pref_key_save_tip");

        // set user to null (and remove it after)
        setUser(null);
    }

    public void saveUser() {
        if (user != null) {
            KeyValueStorage.getInstance().saveData("pref_key_user", user);
        } else {
            KeyValueStorage.getInstance().removeData("pref_key_user");
        }
    }

    public void setUser(User domainLoginResponse) {
        this.user = domainLoginResponse;
        // Crashlytics is tagged only for a non-null user; the name key joins first and last name
        // with one space.
        if (domainLoginResponse != null && FirebaseCrashlytics.getInstance() != null) {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.setUserId(String.valueOf(domainLoginResponse.getId()));
            crashlytics.setCustomKey("email", domainLoginResponse.getEmail());
            crashlytics.setCustomKey("name",
                    domainLoginResponse.getFirstName() + " " + domainLoginResponse.getLastName());
        }
        saveUser();
    }
}
