// Stand-in for the Baidu map SDK's MapPoi (no registry serves the SDK): no point of interest is ever tapped.
package com.baidu.mapapi.map;

public class MapPoi {
}
