/*
 * A parameter that also carries an initializer expression string and a list of modifiers, both
 * plain get/set properties with no defaults, so each stays null until it is set.
 */
package oracle.jbo.kava;

import java.util.ArrayList;

public class KavaVariable extends KavaParameter
{
    // Methods for the variable initializer String
    String initializerString ;
  
    public String getInitializerString() 
    { 
		return initializerString ; 
    }
  
    public void setInitializerString( String initializerString ) 
    { 
		this.initializerString = initializerString ; 
    }  
  
  
    // Methods for the modifier list
    ArrayList modifierList ;
    
    public ArrayList getModifierList()
    {
		return modifierList ;
    }
    
    public void setModifierList( ArrayList modifierList )
    {
		this.modifierList = modifierList ;
    }
    
}
