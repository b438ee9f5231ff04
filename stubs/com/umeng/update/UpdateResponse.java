// Stand-in for Umeng update's UpdateResponse (the details of a new version; none is ever found).
package com.umeng.update;

public class UpdateResponse {
}
