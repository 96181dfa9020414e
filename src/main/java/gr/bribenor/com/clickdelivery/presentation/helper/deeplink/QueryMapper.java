package gr.bribenor.com.clickdelivery.presentation.helper.deeplink;

import android.net.Uri;

import java.util.HashMap;

/**
 * Missing from the tree; written from its caller (DeepLinkParser's help center and campaign
 * links): every query parameter of the link by name, each with its first value.
 */
public final class QueryMapper {

    private QueryMapper() {
    }

    public static HashMap<String, String> getQueryMap(Uri uri) {
        HashMap<String, String> queryMap = new HashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            queryMap.put(name, uri.getQueryParameter(name));
        }
        return queryMap;
    }
}
