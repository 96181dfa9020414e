// Stand-in for Google Tag Manager (play-services-tagmanager) (not served by Maven Central); offline, called members only.
package com.google.android.gms.tagmanager;

import java.util.Map;
/** A function-call tag the tag library runs by class name; offline no container runs it. */
public interface CustomTagProvider { void execute(Map<String, Object> map); }
