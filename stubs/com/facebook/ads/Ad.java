// Stand-in for the Audience Network SDK (not served): a loaded ad, as its listeners receive it.
package com.facebook.ads;

public interface Ad {
}
