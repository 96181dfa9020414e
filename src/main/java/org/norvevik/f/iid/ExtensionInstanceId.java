/*
 * Routes instance-id and token calls to either the Huawei HmsInstanceId or the Firebase
 * FirebaseInstanceId held in its XBox, checking GlobalEnvSetting.isHms() on each call to pick the
 * backend. Instances come from getInstance(Context), which stores the matching object in the H or
 * G slot of the XBox. The instance methods then cast the slot for the active backend, so the
 * setting must not change between creation and use. HMS ApiException failures are rethrown as
 * IOException to match the Firebase signatures, and each routed call is logged under the XMSRouter
 * tag.
 */
package org.norvevik.f.iid;

import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.utils.Util;

import hms.tasks.base.core.HmsTask;

import java.io.IOException;
import java.lang.reflect.Field;

import org.norvevik.f.ExtensionApp;
import org.norvevik.g.tasks.Task;
import org.norvevik.g.utils.GlobalEnvSetting;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;
import org.norvevik.g.utils.XObject;
import org.norvevik.g.utils.XmsLog;

public class ExtensionInstanceId extends XObject {
    public ExtensionInstanceId(XBox xBox) {
        super(xBox);
    }


    public long getCreationTime() {
        XmsLog.d("XMSRouter", GlobalEnvSetting.isHms() ? "((com.huawei.hms.aaid.HmsInstanceId) this.getHInstance()).getCreationTime()" : "((com.google.firebase.iid.FirebaseInstanceId) this.getGInstance()).getCreationTime()");
        return GlobalEnvSetting.isHms() ? ((HmsInstanceId) this.getHInstance()).getCreationTime() : ((FirebaseInstanceId) this.getGInstance()).getCreationTime();
    }

    /**
     * Wraps the backend task in Task.XImpl, putting the HMS getAAID task in the second XBox slot
     * and the Firebase getInstanceId task in the first. A null task from either backend yields
     * null instead of a wrapper.
     */
    public Task<InstanceIdResult> getInstanceId() {
        if(GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", GlobalEnvSetting.isHms() ? "((com.huawei.hms.aaid.HmsInstanceId) this.getHInstance()).getAAID()" : "((com.google.firebase.iid.FirebaseInstanceId) this.getGInstance()).getInstanceId()");
            HmsTask aaid = ((HmsInstanceId) this.getHInstance()).getAAID();
            return aaid != null ? new Task.XImpl<>(new XBox(null, aaid)) : null;
        } else {
            XmsLog.d("XMSRouter", GlobalEnvSetting.isHms() ? "((com.huawei.hms.aaid.HmsInstanceId) this.getHInstance()).getAAID()" : "((com.google.firebase.iid.FirebaseInstanceId) this.getGInstance()).getInstanceId()");
            com.google.android.gms.tasks.Task instanceId = ((FirebaseInstanceId) this.getGInstance()).getInstanceId();
            return instanceId != null ? new Task.XImpl<>(new XBox(instanceId, null)) : null;
        }
    }

    public void deleteInstanceId() throws IOException {
        if(GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", GlobalEnvSetting.isHms() ? "((com.huawei.hms.aaid.HmsInstanceId) this.getHInstance()).deleteAAID()" : "((com.google.firebase.iid.FirebaseInstanceId) this.getGInstance()).deleteInstanceId()");

            // deleteAAID reports failure as a checked ApiException. It is wrapped so callers
            // handle only the single IOException declared by this method.
            try {
                ((HmsInstanceId) this.getHInstance()).deleteAAID();
            } catch (com.huawei.hms.common.ApiException apiException) {
                throw new IOException(apiException);
            }

        } else {
            XmsLog.d("XMSRouter", GlobalEnvSetting.isHms() ? "((com.huawei.hms.aaid.HmsInstanceId) this.getHInstance()).deleteAAID()" : "((com.google.firebase.iid.FirebaseInstanceId) this.getGInstance()).deleteInstanceId()");
            ((FirebaseInstanceId) this.getGInstance()).deleteInstanceId();
        }
    }

    public String getToken() {
        XmsLog.d("XMSRouter", GlobalEnvSetting.isHms() ? "((com.huawei.hms.aaid.HmsInstanceId) this.getHInstance()).getToken()" : "((com.google.firebase.iid.FirebaseInstanceId) this.getGInstance()).getToken()");
        return GlobalEnvSetting.isHms() ? ((HmsInstanceId) this.getHInstance()).getToken() : ((FirebaseInstanceId) this.getGInstance()).getToken();
    }

    public String getId() {
        XmsLog.d("XMSRouter", GlobalEnvSetting.isHms() ? "((com.huawei.hms.aaid.HmsInstanceId) this.getHInstance()).getId()" : "((com.google.firebase.iid.FirebaseInstanceId) this.getGInstance()).getId()");
        return GlobalEnvSetting.isHms() ? ((HmsInstanceId) this.getHInstance()).getId() : ((FirebaseInstanceId) this.getGInstance()).getId();
    }

    /**
     * On HMS, param0 is not used: the token is requested for the app id read from the HMS
     * instance's Context, with param1 passed through. On Firebase, both arguments pass through
     * unchanged.
     */
    public String getToken(String param0, String param1) throws IOException {
        if(GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter","((com.huawei.hms.aaid.HmsInstanceId) this.getHInstance()).getToken(getAppId(), param1)");

            try {
                return ((HmsInstanceId) this.getHInstance()).getToken(getAppId(), param1);
            } catch (com.huawei.hms.common.ApiException apiException) {
                throw new IOException(apiException);
            }

        } else {
            XmsLog.d("XMSRouter","((com.google.firebase.iid.FirebaseInstanceId) this.getGInstance()).getToken(param0, param1)");
            return ((FirebaseInstanceId) this.getGInstance()).getToken(param0, param1);
        }
    }

    /**
     * As in getToken, the HMS path replaces param0 with getAppId() and keeps param1. Any
     * ApiException becomes an IOException.
     */
    public void deleteToken(String param0, String param1) throws IOException {
        if(GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.aaid.HmsInstanceId) this.getHInstance()).deleteToken(getAppId(), param1)");

            try {
                ((HmsInstanceId) this.getHInstance()).deleteToken(getAppId(), param1);
            } catch (com.huawei.hms.common.ApiException apiException) {
                throw new IOException(apiException);
            }

        } else {
            XmsLog.d("XMSRouter", "((com.google.firebase.iid.FirebaseInstanceId) this.getGInstance()).deleteToken(param0, param1)");
            ((FirebaseInstanceId) this.getGInstance()).deleteToken(param0, param1);
        }
    }

    /**
     * Finds the app id for HMS token calls by reflection. It scans the fields declared on
     * HmsInstanceId for the first whose type is android.content.Context, reads that field from the
     * wrapped H instance and passes the Context to Util.getAppId.
     */
    private String getAppId() {
        Context context = null;

        try {
            Field[] fields;
            int length = (fields = HmsInstanceId.class.getDeclaredFields()).length;

            // Find the Context held by the HMS instance to read the app id from it
            Field field = null;
            for(int i = 0; i < length; ++i) {
                if (fields[i].getType().getName().equals("android.content.Context")) {
                    field = fields[i];
                    break;
                }
            }
            field.setAccessible(true);
            context = (Context)field.get((HmsInstanceId) this.getHInstance());
        } catch (IllegalAccessException e) {
            XmsLog.d("XMSRouter", e.toString());
        }

        if (context == null) {
            throw new RuntimeException("context cannot be null");
        } else {
            return Util.getAppId(context);
        }
    }

    /**
     * Plain cast with no check of the backend. Null passes through as null, and any object that is
     * not an ExtensionInstanceId raises ClassCastException.
     */
    public static ExtensionInstanceId dynamicCast(Object XId) {
        return (ExtensionInstanceId)XId;
    }

    /**
     * True only for an XGettable whose slot for the active backend holds the matching type. Under
     * HMS the H instance must be an HmsInstanceId; otherwise the G instance must be a
     * FirebaseInstanceId.
     */
    public static boolean isInstance(Object xId) {
        if(!(xId instanceof XGettable)) {
            return false;
        } else {
            return GlobalEnvSetting.isHms() ? ((XGettable)xId).getHInstance() instanceof HmsInstanceId : ((XGettable)xId).getGInstance() instanceof FirebaseInstanceId;
        }
    }

    /**
     * Only the Context overload below returns an instance. This overload and the ExtensionApp
     * overload always throw RuntimeException.
     */
    public static ExtensionInstanceId getInstance() {
        throw new RuntimeException("Not Supported");
    }

    public static ExtensionInstanceId getInstance(ExtensionApp extensionApp) {
        throw new RuntimeException("Not Supported");
    }

    /**
     * The Context is used only on the HMS path, while Firebase returns its default instance
     * without it. A null backend instance gives null rather than an empty wrapper.
     */
    public static ExtensionInstanceId getInstance(Context context) {
        if(GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter","((com.huawei.hms.aaid.HmsInstanceId) this.getHInstance()).getInstance(context)");
            HmsInstanceId instanceId = HmsInstanceId.getInstance(context);
            return instanceId != null ? new ExtensionInstanceId(new XBox(null, instanceId)) : null;
        } else {
            XmsLog.d("XMSRouter","((com.google.firebase.iid.FirebaseInstanceId) this.getGInstance()).getInstance()");
            FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
            return instanceId != null ? new ExtensionInstanceId(new XBox(instanceId, null)) : null;
        }
    }
}
