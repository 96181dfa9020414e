// Stand-in for Huawei Dynamic Tag Manager (not served by Maven Central); offline, called members only.
package com.huawei.hms.dtm;

import java.util.Map;
public interface ICustomTag { void call(Map<String, Object> map); }
