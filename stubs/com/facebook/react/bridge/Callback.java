/* Stand-in for React Native, whose bridge cannot run on the JVM: only the members this app uses. */
package com.facebook.react.bridge;

public interface Callback {
    void invoke(Object... args);
}
