// Stand-in for Google Play services sign-in (auth, common.api, tasks), which is not served: the
// account is chosen in the stand-in AccountChooserActivity and comes back through onActivityResult.
package com.google.android.gms.common.api;

/** A Play services API that a GoogleApiClient can be built with. */
public final class Api<O> {
}
