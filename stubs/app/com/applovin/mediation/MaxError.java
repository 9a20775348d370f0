// Stand-in for the AppLovin MAX error handed to the listeners' failure callbacks.
package com.applovin.mediation;

public interface MaxError {
	String getMessage();
}
