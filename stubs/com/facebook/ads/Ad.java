// Stand-in for Facebook Audience Network, which can't be run here: any ad the listeners hear of.
package com.facebook.ads;

public interface Ad {
}
