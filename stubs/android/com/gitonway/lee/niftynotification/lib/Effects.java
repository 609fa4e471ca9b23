// Stand-in for NiftyNotification (com.gitonway.lee.niftynotification.lib, which no registry serves): the show/hide effects;
// the stand-in shows and hides without animation.
package com.gitonway.lee.niftynotification.lib;

public enum Effects { scale }
