/*
 * Sets up faces-based bindings for the current thread of work: it registers a binding definition
 * factory, created by class name, for the ADF UI model namespace. It then builds a page lifecycle
 * context over an empty map, attaches a new faces page lifecycle as its page controller, and
 * publishes that context through LifecycleContextHelper.
 */
package oracle.jbo.guava;

import java.util.HashMap;

import oracle.adf.controller.faces.context.FacesPageLifecycleContext;
import oracle.adf.controller.faces.lifecycle.FacesPageLifecycle;
import oracle.adf.model.binding.DefinitionFactory;
import oracle.adfinternal.controller.context.LifecycleContextHelper;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.common.JBOClass;
import oracle.jbo.uicli.mom.JUMetaObjectManager;

class GuavaControllerHelper {
    static void setupControllerLifecycleContext()  {
        Diagnostic.println("=======faces bindings will be used====");
        JUMetaObjectManager.getJUMom().registerDefinitionFactory("http://xmlns.oracle.com/adfm/uimodel",
                                                  (DefinitionFactory) JBOClass.newInstance("oracle.adfinternal.view.faces.model.binding.FacesBindingDefFactoryImpl"));
        FacesPageLifecycleContext pc = new FacesPageLifecycleContext(new HashMap()); 
        FacesPageLifecycle fpl = new FacesPageLifecycle(); 
        pc.setPageController(fpl);        
        LifecycleContextHelper.setLifecycleContext(pc);
    }
}
