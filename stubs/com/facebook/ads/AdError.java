// Plain stand-in for the Facebook Audience Network SDK: no network, only what AdsSingleton calls.
package com.facebook.ads;

public class AdError {
}
