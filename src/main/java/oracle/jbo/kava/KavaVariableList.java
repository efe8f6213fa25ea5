package oracle.jbo.kava;

import java.util.ArrayList;

public class KavaVariableList extends KavaParameter
{
  /** Holds value of property declarationString. */
  String declarationString ;
  /** Holds value of property modifierList. */
  ArrayList modifierList ;  
  /** Holds value of property variableType. */
  KavaParamType variableType ;
  /** Holds value of property variableList. */
  ArrayList variableList ;
  
  
  /* Methods for the declaration String */

  public String getDeclarationString() { return declarationString ; }
  
  public void setDeclarationString( String declarationString ) 
  { 
    this.declarationString = declarationString ;
  }
  
  /* Methods for the modifier list */
  
  public ArrayList getModifierList() { return modifierList ; }
  
  public void setModifierList( ArrayList modifierList ) { this.modifierList=modifierList ; }
  

  /* Methods for the variable type and the variable list */
  public KavaParamType getVariableType() { return variableType ; }
  
  public void setVariableType( KavaParamType variableType ) { this.variableType=variableType ; }

  public void addVariable( KavaVariable kavaVariable ) 
  { 
    variableList.add( kavaVariable ) ; 
  }
  
  /**
   * Throws for an index outside 0..size-1.
   */
  public KavaVariable variableAt( int i ) 
  { 
    return (KavaVariable)variableList.get( i ) ; 
  }

  private void initVariableList()
  {
    // Created in the constructor so addVariable never sees a null list.
    this.variableList = new ArrayList() ;
  }
  
  public KavaVariableList()
  {
    initVariableList() ;
  }
}
