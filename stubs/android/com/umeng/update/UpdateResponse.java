// Stand-in for Umeng update's UpdateResponse (the service is gone and no registry serves the SDK): there is never an update.
package com.umeng.update;

public class UpdateResponse {
}
