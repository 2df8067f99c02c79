/*
 * Wraps showMalePoundsOnly in a Runnable so it can be posted to a handler and run later.
 */
package com.elvitia.selfhealth.full.trial;

final class RbwInfoShowMalePoundsRunnable implements Runnable
{
  final RbwInfo parent;
 
  RbwInfoShowMalePoundsRunnable(RbwInfo parent){
    this.parent = parent;
  }
        
  public final void run() {      
    parent.showMalePoundsOnly ();
  }    
}
