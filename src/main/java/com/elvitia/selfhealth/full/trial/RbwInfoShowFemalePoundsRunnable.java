/*
 * Wraps showFemalePoundsOnly in a Runnable so it can be posted to a handler and run later.
 */
package com.elvitia.selfhealth.full.trial;

final class RbwInfoShowFemalePoundsRunnable implements Runnable
{
  final RbwInfo parent;
 
  RbwInfoShowFemalePoundsRunnable(RbwInfo parent){
    this.parent = parent;
  }
    
  public final void run() {      
	parent.showFemalePoundsOnly ();
  }    
}
