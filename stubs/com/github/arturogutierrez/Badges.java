// Stand-in for the launcher-badge library, which is not served here. No launcher here shows
// badges, so setting one always fails as it does on an unsupported launcher.
package com.github.arturogutierrez;

import android.content.Context;

public final class Badges {

    private Badges() {
    }

    public static void setBadge(Context context, int count) throws BadgesNotSupportedException {
        throw new BadgesNotSupportedException("No launcher here shows badges");
    }
}
