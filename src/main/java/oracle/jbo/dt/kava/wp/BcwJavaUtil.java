/*
 * Supplies a SysJavaUtil implementation, reached through a shared static instance, in which no
 * Java-source operation has any effect. Void methods return at once, lookups and builders return
 * null, modifier queries return 0, and each yes/no query returns a fixed true or false. No
 * arguments are inspected and no state is kept besides the static instance, so calls can come in
 * any order. Code that drives source generation through this class gets no file, class, method or
 * statement objects back and must cope with null results.
 */
package oracle.jbo.dt.kava.wp;

public class BcwJavaUtil implements oracle.jbo.dt.system.SysJavaUtil
{
 
   /**
    * The shared object handed out by getInstance. The constructor also stores into it, so the most
    * recently constructed BcwJavaUtil is the one getInstance returns.
    */
   protected static BcwJavaUtil instance = null;

   /**
    * Registers itself as the shared instance. Building a second object replaces the first in
    * instance rather than failing.
    */
   public BcwJavaUtil () {
     super ();
     instance = this;
   }
   /**
    * get the JavaUtil instance
    */
   public static oracle.jbo.dt.system.SysJavaUtil getInstance() 
   {
     // Creates the object lazily on the first call. The constructor has already assigned instance,
     // so the assignment here stores the same object a second time.
     if (instance == null)
       instance = new BcwJavaUtil ();

     return instance;
   }

    /**
     * The three init hooks for definition, collection and message-bundle methods accept a target,
     * a name and the owning business-component object, and produce no methods.
     */
    public void initDefInitMethods(java.lang.Object par1, java.lang.String par2, oracle.jbo.dt.objects.JboBaseObject par3) {
    }

    public void initCollInitMethods(java.lang.Object par1, java.lang.String par2, oracle.jbo.dt.objects.JboBaseObject par3) {
    }

    public void initMsgBundleInitMethods(java.lang.Object par1, java.lang.String par2, oracle.jbo.dt.objects.JboBaseObject par3) {
    }

    /**
     * The listener add and remove generators and the event-publish generator return without
     * writing any code for the named event.
     */
    public void genAddListenerMethod(java.lang.Object par1, java.lang.String par2) {
    }

    public void genRemoveListenerMethod(java.lang.Object par1, java.lang.String par2) {
    }

    public void genPublishEventMethod(java.lang.Object par1, java.lang.String par2) {
    }

    /**
     * genCreateDataMethod and genMessages leave the target untouched whatever names, flag or
     * application they are given.
     */
    public void genCreateDataMethod(java.lang.Object par1, java.lang.String par2, java.lang.String[] par3, boolean par4) {
    }

    public void genMessages(oracle.jbo.dt.objects.JboApplication par1, java.lang.Object par2, java.lang.Object par3) {
    }

    /**
     * Both loadJavaClass forms return null instead of a Class. The three-argument form declares
     * Exception but never throws it, so a caller only ever sees the null result.
     */
    public java.lang.Class loadJavaClass(java.lang.Object par1, java.lang.String par2) {
      return null;
    }

    public java.lang.Class loadJavaClass(java.lang.Object par1, java.lang.String par2, boolean par3) throws java.lang.Exception {
      return null;
    }

    /**
     * Returns null, so no message or result string is produced for the file at the URL.
     */
    public java.lang.String checkJavaFile(oracle.jbo.dt.objects.JboApplication par1, java.net.URL par2, java.lang.String par3) {
      return null;
    }

    /**
     * Adding and removing a file write lock have no effect, so these calls need not be paired and
     * nothing is blocked between them.
     */
    public void addFileWriteLock(java.lang.Object par1) {
    }

    public void removeFileWriteLock(java.lang.Object par1) {
    }

    /**
     * Every getJavaClass and getJavaClassFromProject overload returns null, whatever URL, project
     * or class name is passed.
     */
    public java.lang.Object getJavaClass(java.net.URL par1, java.lang.String par2) {
      return null;
    }

    public java.lang.Object getJavaClassFromProject(oracle.jbo.dt.objects.JboApplication par1, java.net.URL par2, java.lang.String par3) {
      return null;
    }

    public java.lang.Object getJavaClassFromProject(java.lang.Object par1, java.lang.String par2) {
      return null;
    }

    public java.lang.Object getJavaClass(oracle.jbo.dt.objects.JboApplication par1, java.net.URL par2, java.lang.String par3) {
      return null;
    }

    public void rereadJavaFile(oracle.jbo.dt.objects.JboApplication par1, java.lang.Object par2) {
    }

    /**
     * isClassInterface answers false while isClassAssignableFromClass answers true, so a type
     * check built on these two treats every class as a concrete class compatible with any required
     * type.
     */
    public boolean isClassInterface(java.lang.Object par1) {
      return false;
    }

    public boolean isClassAssignableFromClass(java.lang.Object par1, java.lang.Object par2) {
      return true;
    }

    /**
     * The constructor and method builders return null in place of the member they name, so none of
     * their results can be passed on to the code-block methods below.
     */
    public java.lang.Object initJboConstructor(java.lang.Object par1, java.lang.String par2, boolean par3) {
      return null;
    }

    public java.lang.Object addJboConstructor(java.lang.Object par1, java.lang.String par2) {
      return null;
    }

    public java.lang.Object addClassConstructor(java.lang.Object par1, java.lang.String par2, java.lang.String par3, int par4) {
      return null;
    }

    public java.lang.Object addClassConstructor(java.lang.Object par1, java.util.ArrayList par2, java.util.ArrayList par3, int par4) {
      return null;
    }

    public java.lang.Object addClassMethodDeclaration(java.lang.Object par1, java.lang.String par2, java.lang.String par3) {
      return null;
    }

    public java.lang.Object addClassMethod(java.lang.Object par1, java.lang.String par2, java.lang.String par3, int par4) {
      return null;
    }

    public java.lang.Object addClassMethod(java.lang.Object par1, java.lang.String par2, java.lang.String par3, java.lang.String par4, java.lang.String par5, int par6) {
      return null;
    }

    public java.lang.Object addClassMethod(java.lang.Object par1, java.lang.String par2, java.lang.String par3, java.util.ArrayList par4, java.util.ArrayList par5, int par6) {
      return null;
    }

    public java.lang.Object clearClassMethod(java.lang.Object par1, java.lang.Object par2) {
      return null;
    }

    /**
     * Removing constructors or fields and clearing fields change nothing in the class.
     */
    public void removeClassConstructors(java.lang.Object par1) {
    }

    public void removeClassField(java.lang.Object par1, java.lang.String par2) {
    }

    public void removeClassFieldType(java.lang.Object par1, java.lang.String par2) {
    }

    public void clearClassFields(java.lang.Object par1, java.lang.String par2) {
    }

    /**
     * The lookups for a constructor marker, a constructor and an init method return null for any
     * class and name.
     */
    public java.lang.Object getClassConstructorMarker(java.lang.Object par1, java.lang.String par2) {
      return null;
    }

    public java.lang.Object getClassConstructor(java.lang.Object par1, java.lang.String par2) {
      return null;
    }

    public java.lang.Object getClassInitMethod(java.lang.Object par1, java.lang.String par2) {
      return null;
    }

    /**
     * guaranteeClassConstant returns null, while guaranteeClassField, guaranteeFileImport and
     * guaranteeClassInterface report true as though the item were present. removeClassInterface
     * reports false, meaning nothing was removed.
     */
    public java.lang.Object guaranteeClassConstant(java.lang.Object par1, java.lang.Object par2, java.lang.String par3, java.lang.String par4) {
      return null;
    }

    public boolean guaranteeClassField(java.lang.Object par1, java.lang.Object par2, java.lang.String par3, java.lang.String par4, java.lang.String par5, int par6) {
      return true;
    }

    public void removeAllFileImports(java.lang.Object par1) {
    }

    public boolean guaranteeFileImport(java.lang.Object par1, java.lang.String par2) {
      return true;
    }

    public boolean guaranteeClassInterface(java.lang.Object par1, java.lang.String par2, boolean par3) {
      return true;
    }

    public boolean removeClassInterface(java.lang.Object par1, java.lang.String par2) {
      return false;
    }

    /**
     * Removing or adding class, code-block and file comments leaves the source as it was, whatever
     * the boolean flag.
     */
    public void removeClassComment(java.lang.Object par1, java.lang.Object par2) {
    }

    public void addClassComment(java.lang.Object par1, java.lang.Object par2, java.lang.String par3, boolean par4) {
    }

    public void addCodeBlockComment(java.lang.Object par1, java.lang.Object par2, java.lang.String par3, boolean par4) {
    }

    public void addFileComment(java.lang.Object par1, java.lang.Object par2, java.lang.String par3, boolean par4) {
    }

    /**
     * This four-argument addCodeBlockTry returns null, like the two other addCodeBlockTry
     * overloads further down.
     */
    public java.lang.Object addCodeBlockTry(java.lang.Object par1, java.lang.Object par2, java.lang.String par3, java.lang.String par4) {
      return null;
    }

    public void removeClassMethod(java.lang.Object par1, java.lang.Object par2) {
    }

    /**
     * All three findClassMethod overloads return null, so a search never finds an existing method
     * whatever name, signature, count or list is passed.
     */
    public java.lang.Object findClassMethod(java.lang.Object par1, java.lang.String par2, java.lang.String par3, int par4) {
      return null;
    }

    public java.lang.Object findClassMethod(java.lang.Object par1, java.lang.String par2, java.lang.String par3, int par4, java.util.ArrayList par5) {
      return null;
    }

    public java.lang.Object findClassMethod(java.lang.Object par1, java.lang.String par2, java.lang.String par3, int par4, java.util.ArrayList par5, boolean par6) {
      return null;
    }

    /**
     * areMethodsEqual reports true for any two arguments, and isMethodEqual does the same for any
     * name, signature and count.
     */
    public boolean areMethodsEqual(java.lang.Object par1, java.lang.Object par2) {
      return true;
    }

    /**
     * Setting a method's return type does nothing, and the three return-type getters return null.
     */
    public void setMethodReturnType(java.lang.Object par1, java.lang.String par2) {
    }

    public java.lang.Object getMethodReturnTypeClass(java.lang.Object par1) {
      return null;
    }

    public java.lang.Object getMethodReturnTypeObject(java.lang.Object par1) {
      return null;
    }

    public java.lang.String getMethodReturnType(java.lang.Object par1) {
      return null;
    }

    /**
     * Reports false even when the list holds the given method.
     */
    public boolean hasMethodInMethodsList(java.lang.Object par1, java.util.ArrayList par2) {
      return false;
    }

    public boolean isMethodEqual(java.lang.Object par1, java.lang.String par2, java.lang.String par3, int par4) {
      return true;
    }

    /**
     * The setter and getter type checks and updateBlockReturnType leave the method bodies
     * unchanged.
     */
    public void checkSetterMethodAttrType(java.lang.Object par1, java.lang.String par2) {
    }

    public void checkGetterMethodReturnType(java.lang.Object par1, java.lang.String par2) {
    }

    public void updateBlockReturnType(java.lang.Object par1, java.lang.String par2, java.lang.String par3) {
    }

    public void removeFileFromProject(java.lang.Object par1, oracle.jbo.dt.objects.JboBaseObject par2, java.net.URL par3) {
    }

    /**
     * Both exportable-member queries return null rather than an empty ArrayList, so a caller must
     * test for null before iterating over the result.
     */
    public java.util.ArrayList getExportableMethodsFromClass(java.lang.Object par1, java.lang.Object par2, boolean par3, java.lang.String par4) {
      return null;
    }

    public java.util.ArrayList getExportableInterfacesFromClass(java.lang.Object par1, java.lang.Object par2, boolean par3, java.lang.String par4) {
      return null;
    }

    /**
     * No method counts as exportable and no type as custom-marshalled, and getCustomMarshalledType
     * returns null.
     */
    public boolean isMethodExportable(java.lang.Object par1, java.lang.Object par2, boolean par3) {
      return false;
    }

    public boolean isCustomMarshalled(java.lang.Object par1, java.lang.Object par2) {
      return false;
    }

    public java.lang.String getCustomMarshalledType(java.lang.Object par1, java.lang.Object par2, boolean par3) {
      return null;
    }

    public void removeAllClassMethods(java.lang.Object par1) {
    }

    /**
     * Renaming has no effect on the business-component object, the class or the file at the URL.
     */
    public void renameClass(oracle.jbo.dt.objects.JboBaseObject par1, java.lang.Object par2, java.lang.String par3, java.net.URL par4, java.lang.Object par5) {
    }

    /**
     * initJboClass and createFile return null, and both initJboFile overloads return without
     * preparing any file.
     */
    public java.lang.Object initJboClass(java.lang.Object par1, java.lang.String par2, java.lang.String par3) {
      return null;
    }

    public java.lang.Object createFile(oracle.jbo.dt.objects.JboBaseObject par1, java.lang.Object par2, java.lang.Object par3, java.net.URL par4) {
      return null;
    }

    public void initJboFile(oracle.jbo.dt.objects.JboApplication par1, java.lang.Object par2, java.lang.String par3) {
    }

    public void initJboFile(oracle.jbo.dt.objects.JboApplication par1, java.lang.Object par2, java.lang.String par3, boolean par4) {
    }

    /**
     * Writes no getDefinition method for the given names.
     */
    public void generateGetDefinition(java.lang.Object par1, java.lang.String par2, java.lang.String par3, java.lang.String par4, java.lang.String par5) {
    }

    /**
     * getMethodCodeBlock returns null, so walking from a method to its body, its statements and
     * their text stops at the first step.
     */
    public java.lang.Object getMethodCodeBlock(java.lang.Object par1) {
      return null;
    }

    public java.util.ArrayList getCodeBlockStatements(java.lang.Object par1) {
      return null;
    }

    public java.lang.String getStatementText(java.lang.Object par1) {
      return null;
    }

    /**
     * Each statement builder, including guaranteeCodeBlockMethodCall, returns null instead of the
     * statement it would insert, and getCodeBlockMethodCall finds nothing.
     */
    public java.lang.Object addCodeBlockReturn(java.lang.Object par1, java.lang.String par2) {
      return null;
    }

    public java.lang.Object getCodeBlockMethodCall(java.lang.Object par1, java.lang.String par2) {
      return null;
    }

    public java.lang.Object addCodeBlockMethodCall(java.lang.Object par1, java.lang.String par2, java.lang.String par3) {
      return null;
    }

    public java.lang.Object guaranteeCodeBlockMethodCall(java.lang.Object par1, java.lang.String par2, java.lang.String par3) {
      return null;
    }

    public java.lang.Object addCodeBlockVariableDeclaration(java.lang.Object par1, java.lang.String par2, java.lang.String par3) {
      return null;
    }

    /**
     * The initializer is ignored, and both variable-name getters return null.
     */
    public void setVariableDeclarationInitializer(java.lang.Object par1, java.lang.String par2) {
    }

    public java.lang.String getVariableName(java.lang.Object par1) {
      return null;
    }

    public java.lang.String getVariableDeclarationName(java.lang.Object par1) {
      return null;
    }

    public java.lang.Object addCodeBlockAssignment(java.lang.Object par1, java.lang.String par2, java.lang.String par3) {
      return null;
    }

    /**
     * Removing a statement leaves the block unchanged, and the single- and multi-statement adders
     * return null.
     */
    public void removeCodeBlockStatement(java.lang.Object par1, java.lang.Object par2) {
    }

    public java.lang.Object addCodeBlockStatement(java.lang.Object par1, java.lang.String par2) {
      return null;
    }

    public java.lang.Object addCodeBlockStatements(java.lang.Object par1, java.lang.String par2) {
      return null;
    }

    /**
     * The throw, while, switch, case and if builders all return null for any expression text.
     */
    public java.lang.Object addCodeBlockThrow(java.lang.Object par1, java.lang.String par2) {
      return null;
    }

    public java.lang.Object addCodeBlockWhile(java.lang.Object par1, java.lang.String par2) {
      return null;
    }

    public java.lang.Object addCodeBlockSwitch(java.lang.Object par1, java.lang.String par2) {
      return null;
    }

    public java.lang.Object addCodeBlockCase(java.lang.Object par1, java.lang.String par2) {
      return null;
    }

    public java.lang.Object addCodeBlockIfStatement(java.lang.Object par1, java.lang.String par2) {
      return null;
    }

    /**
     * Returns null rather than an array holding the if and else blocks.
     */
    public java.lang.Object[] addCodeBlocksForIfElse(java.lang.Object par1, java.lang.String par2) {
      return null;
    }

    /**
     * The modifier bits passed in are ignored, and getMethodModifiers reports 0, meaning no bits
     * are set.
     */
    public void addMethodModifiers(java.lang.Object par1, int par2) {
    }

    public int getMethodModifiers(java.lang.Object par1) {
      return 0;
    }

    /**
     * Adding a parameter by type and name, or removing one by position, leaves the method's
     * parameter list as it was.
     */
    public void addMethodParameter(java.lang.Object par1, java.lang.String par2, java.lang.String par3) {
    }

    public void removeMethodParameter(java.lang.Object par1, int par2) {
    }

    public java.lang.Object addCodeBlockTry(java.lang.Object par1, java.lang.String par2, java.lang.String par3) {
      return null;
    }

    public java.lang.Object addCodeBlockTry(java.lang.Object par1, java.util.ArrayList par2, java.util.ArrayList par3) {
      return null;
    }

    /**
     * The accessors for a statement's block, a try block, its catch list and a catch block return
     * null.
     */
    public java.lang.Object getStatementCodeBlock(java.lang.Object par1) {
      return null;
    }

    public java.lang.Object getTryCodeBlock(java.lang.Object par1) {
      return null;
    }

    public java.util.ArrayList getTryCatches(java.lang.Object par1) {
      return null;
    }

    public java.lang.Object getCatchCodeBlock(java.lang.Object par1) {
      return null;
    }

    /**
     * Mapping a class to its file or URL, or a file to a class, yields null. The package and
     * superclass getters also return null.
     */
    public java.net.URL getFileURLFromClass(java.lang.Object par1) {
      return null;
    }

    public java.lang.Object getFileFromClass(java.lang.Object par1) {
      return null;
    }

    public java.lang.Object getClassFromFile(java.lang.Object par1, java.lang.String par2) {
      return null;
    }

    public java.lang.Object getClassSuperClass(java.lang.Object par1) {
      return null;
    }

    public java.lang.String getFilePackage(java.lang.Object par1) {
      return null;
    }

    /**
     * The package and superclass setters leave the file and class unchanged.
     */
    public void setFilePackage(java.lang.Object par1, java.lang.String par2) {
    }

    public void setClassSuperClass(java.lang.Object par1, java.lang.String par2) {
    }

    /**
     * addFileClass returns null for any name, flag and modifier value, and removeFileClass removes
     * nothing.
     */
    public java.lang.Object addFileClass(java.lang.Object par1, java.lang.String par2, boolean par3, int par4) {
      return null;
    }

    public void removeFileClass(java.lang.Object par1, java.lang.String par2) {
    }

    /**
     * setMethodName does nothing, and getMethodName and getMethodParameters return null, so a
     * renamed method still reads back as null.
     */
    public void setMethodName(java.lang.Object par1, java.lang.String par2) {
    }

    public java.lang.String getMethodName(java.lang.Object par1) {
      return null;
    }

    public java.util.ArrayList getMethodParameters(java.lang.Object par1) {
      return null;
    }

    /**
     * Field and parameter queries return null for types and names and 0 for field modifiers.
     */
    public java.lang.Object getFieldType(java.lang.Object par1) {
      return null;
    }

    public java.lang.String getFieldName(java.lang.Object par1) {
      return null;
    }

    public int getFieldModifiers(java.lang.Object par1) {
      return 0;
    }

    public java.lang.Object getParameterType(java.lang.Object par1) {
      return null;
    }

    public java.lang.String getParameterTypeName(java.lang.Object par1) {
      return null;
    }

    /**
     * Reports false, so every type is treated as a reference type.
     */
    public boolean isTypePrimitive(java.lang.Object par1) {
      return false;
    }

    public java.lang.String getTypeName(java.lang.Object par1) {
      return null;
    }

    /**
     * getMethodThrowSpecifiers returns null, and adding, removing or clearing throw specifiers
     * changes nothing.
     */
    public java.util.ArrayList getMethodThrowSpecifiers(java.lang.Object par1) {
      return null;
    }

    public void addMethodThrowSpecifier(java.lang.Object par1, java.lang.String par2) {
    }

    public void removeMethodThrowSpecifier(java.lang.Object par1, java.lang.String par2) {
    }

    public void removeAllMethodThrowSpecifiers(java.lang.Object par1) {
    }

    public void removeFileImport(java.lang.Object par1, java.lang.String par2) {
    }

    /**
     * Merges no exported interface methods into the class, whatever the two lists hold.
     */
    public void addExportedIntfMethods(oracle.jbo.dt.objects.JboApplication par1, java.lang.Object par2, java.util.ArrayList par3, java.util.ArrayList par4) {
    }

    /**
     * File URL and file name queries return null.
     */
    public java.net.URL getFileURL(java.lang.Object par1) {
      return null;
    }

    public java.lang.String getFileName(java.lang.Object par1) {
      return null;
    }

    /**
     * The method, field and declared-method listings return null, not empty lists, and
     * getClassField finds no field by name.
     */
    public java.util.ArrayList getClassAllMethods(java.lang.Object par1) {
      return null;
    }

    public java.util.ArrayList getClassFields(java.lang.Object par1) {
      return null;
    }

    public java.lang.Object getClassField(java.lang.Object par1,java.lang.String par2) {
      return null;
    }
    
    public java.util.ArrayList getClassDeclaredMethods(java.lang.Object par1) {
      return null;
    }

    public java.util.ArrayList getClassDeclaredMethods(java.lang.Object par1,java.lang.String par2) {
      return null;
    }

    /**
     * Class and parameter names come back as null.
     */
    public java.lang.String getClassName(java.lang.Object par1) {
      return null;
    }

    public java.lang.String getParameterName(java.lang.Object par1) {
      return null;
    }

    /**
     * Reports false, so every file appears writable. saveFile then writes nothing.
     */
    public boolean isFileReadOnly(java.lang.Object par1) {
      return false;
    }

    public void saveFile(java.lang.Object par1) {
    }

    public void loadExportedMethods(java.lang.Object par1, java.lang.Object par2, java.util.ArrayList par3) {
    }

    public java.lang.Object getJavaFile(java.lang.Object par1, java.lang.Object par2, java.net.URL par3) {
      return null;
    }

    /**
     * No change-set state is kept: isInFileChanges reports false even right after
     * beginFileChanges, and begin, commit and either abort form may be called in any order.
     */
    public void beginFileChanges(java.lang.Object par1, java.lang.Object par2) {
    }

    public void abortFileChanges(java.lang.Object par1, java.lang.Object par2) {
    }

    public void abortFileChanges(java.lang.Object par1, java.lang.Object par2, java.lang.Throwable par3) {
    }

    public boolean isInFileChanges(java.lang.Object par1, java.lang.Object par2) {
      return false;
    }

    public void commitFileChanges(java.lang.Object par1, java.lang.Object par2) {
    }

    /**
     * Both type conversions return null, whatever type name or object they are given.
     */
    public java.lang.String getDotSignatureForType(java.lang.String par1) {
      return null;
    }

    public java.lang.Object getJotClassForType(java.lang.Object par1) {
      return null;
    }

    /**
     * Adding a finally block and fetching an existing one both return null.
     */
    public java.lang.Object addCodeBlockFinally(java.lang.Object par1) {
      return null;
    }

    public java.lang.Object getCodeBlockFinally(java.lang.Object par1) {
      return null;
    }

    /**
     * Removing one catch or all catches leaves the try statement unchanged.
     */
    public void removeCatch(java.lang.Object par1, java.lang.Object par2) {
    }

    public void removeAllCatches(java.lang.Object par1) {
    }

    /**
     * Returns null rather than an empty HashMap, and genMapInMsgBundle writes none of the given
     * entries.
     */
    public java.util.HashMap getMapFromMsgBundle(java.lang.Object par1) {
      return null;
    }

    public void genMapInMsgBundle(java.lang.Object par1, java.util.HashMap par2) {
    }

    /**
     * Inserts no init call into any constructor.
     */
    public void guaranteeInitCallInConstructor(java.lang.Object par1, java.lang.String par2) {
    }
    /**
     * Reports false, so no class is treated as abstract.
     */
    public boolean isClassAbstract(java.lang.Object par1){
      return false;
    }
}
