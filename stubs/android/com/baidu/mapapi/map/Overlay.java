// Stand-in for the Baidu map SDK's Overlay (no registry serves the SDK): something added to the map.
package com.baidu.mapapi.map;

public abstract class Overlay {
}
