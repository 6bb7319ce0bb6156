// A screen of the app that this source only opens: the callers start it with their extras; nothing here says what it does.
package com.ixvevio.bbxc;

import com.ixvevio.bbxc.tools.LanBaseActivity;

/**
 * Has no members of its own; everything it does is inherited from LanBaseActivity.
 */
public class BBCoopweb extends LanBaseActivity {}
