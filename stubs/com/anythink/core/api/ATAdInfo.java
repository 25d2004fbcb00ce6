// Stand-in for the ad SDK's shown-ad info.
package com.anythink.core.api;

public class ATAdInfo {
}
