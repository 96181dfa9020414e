/*
 * Wraps a single language string given at construction; no parsing or validation happens here.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class LanguageEvent {

    private String language;

    public LanguageEvent(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }
}
