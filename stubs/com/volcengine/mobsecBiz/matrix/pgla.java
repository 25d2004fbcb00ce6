// Stand-in for the security SDK's empty base class.
package com.volcengine.mobsecBiz.matrix;

public class pgla {
}
