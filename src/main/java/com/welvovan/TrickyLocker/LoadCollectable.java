/*
 * An empty CreateTexture subclass that adds nothing to its parent.
 */
package com.welvovan.TrickyLocker;

import framework.iyana.CreateTexture;

public class LoadCollectable extends CreateTexture {
}
