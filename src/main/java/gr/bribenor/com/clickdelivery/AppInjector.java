/*
 * Declares one method that receives an App; implementations decide what to do with it.
 */
package gr.bribenor.com.clickdelivery;

public interface AppInjector {
    void injectApp(App app);
}
