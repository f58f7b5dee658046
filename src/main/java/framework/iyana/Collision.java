/*
 * Empty package-private class with only a no-argument constructor.
 */
package framework.iyana;

class Collision {

	public Collision() {

	}

}
