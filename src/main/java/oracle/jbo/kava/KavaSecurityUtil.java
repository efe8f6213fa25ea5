/*
 * Sets up and uses Oracle Platform Security Services for test runs. getJpsContext builds a JPS
 * context from a configuration file, getIdentityStore takes that context's identity store service,
 * and createUser adds a user to that store, so each step calls the one before it. addIdStore,
 * addPolicyStore and addLoginModule edit a JpsConfig object in place, while addUser and
 * addRolesToUser create a new JpsIdentityManagementProvider on every call. The first three methods
 * print any failure and rethrow it as a KavaException with the cause's text appended.
 */
package oracle.jbo.kava;

import java.net.URI;
import java.net.URL;
import java.security.Principal;
import java.util.Vector;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.UnsupportedCallbackException;

import oracle.adf.share.dt.jps.JpsConfigUtils;
import oracle.adf.share.security.credentialstore.Credential;
import oracle.adf.share.security.identitymanagement.Role;
import oracle.adf.share.security.identitymanagement.User;
import oracle.adf.share.security.providers.jps.JpsIdentityManagementProvider;
import oracle.adfdtinternal.model.ide.security.wizard.JaasConfigUtils;
import oracle.security.idm.IdentityStore;
import oracle.security.idm.Property;
import oracle.security.idm.PropertySet;
import oracle.security.jps.ContextFactory;
import oracle.security.jps.JpsContext;
import oracle.security.jps.internal.api.provisioning.ProvisioningUtil;
import oracle.security.jps.service.idstore.IdentityStoreService;
import oracle.security.jps.v11_1.config.jaxb.JpsConfig;
import oracle.security.jps.v11_1.config.jaxb.ServiceInstanceType;
import oracle.security.jps.v11_1.config.jaxb.ServiceType;

public class KavaSecurityUtil {
    /**
     * Realm name that addIdStore writes as the identity store's subscriber.name property.
     */
    public static final String DEFAULT_XML_REALM = "jazn.com";

    // Gets and returns the JPS context from the JPS configuration file (uri).
    public static JpsContext getJpsContext(URI uri) {
      try {
          // CBH is the callback handler given to the factory, so any callbacks it passes along are
          // ignored.
          ContextFactory ctxFact =
              ProvisioningUtil.getContextFactory(uri, CBH);
          // A null factory gives a null context rather than an exception; getIdentityStore turns
          // that null into a KavaException.
          if (ctxFact == null) {
              return null;
          }
          JpsContext jpsContext = ctxFact.getContext();
          return jpsContext;
      } catch (Exception e) {
          // KavaException must be unchecked because this method declares no throws clause, so
          // callers need no try block.
          e.printStackTrace();
          throw new KavaException("Cannot get the JPS context of " + uri + ": " + e);
      }
    }

    // Callbacks are accepted but not acted upon.
    private static CallbackHandler CBH = 
      new CallbackHandler() {
          public void handle(javax.security.auth.callback.Callback[] callbacks)
            throws UnsupportedCallbackException {
              // Never throws UnsupportedCallbackException despite declaring it; null, empty and
              // non-empty arrays all return normally.
              if ((callbacks == null) || (callbacks.length == 0)) {
                  return;
              } else {
                  for (Callback cb : callbacks) {
                  }
              }
          }
      };

    public static IdentityStore getIdentityStore(URL jpsConfigUrl) {
        try {
            JpsContext jpsContext =
                KavaSecurityUtil.getJpsContext(jpsConfigUrl.toURI());
            // Thrown inside the try, so it is caught below and wrapped again, giving a message
            // that ends in "Null JpsContext!" after the identity store prefix.
            if (jpsContext == null) {
                throw new KavaException("Null JpsContext!");
            }
            IdentityStoreService idStoreService =
                (IdentityStoreService)jpsContext.getServiceInstance(IdentityStoreService.class);
            if (idStoreService == null) {
                return null;
            }
            return idStoreService.getIdmStore();
        } catch (Exception e) {
            // Also catches the KavaException from getJpsContext, so that message ends up nested
            // inside this one.
            e.printStackTrace();
            throw new KavaException("Cannot get the identity store of " + jpsConfigUrl + ": " + e);
        }
    }

    /**
       Create a new user in the repository.  Note that the repository
       (file store, etc.) must already exist.  This is not intended as
       an API to create the user, password, and repository all at once,
       but rather to create a new user in an existing repository.
       @param jpsConfigUrl the configuration URL for the Oracle Platform Security Services configuration file
       @param userName the username
       @param pwd the password
    */
    public static void createUser(URL jpsConfigUrl, String userName, String pwd) {
        try {
            IdentityStore idStore = KavaSecurityUtil.getIdentityStore(jpsConfigUrl);
            // The new user carries one property, USER_NAME, holding the same name that was passed
            // in.
            PropertySet ps = new PropertySet();
            ps.put(new Property("USER_NAME", userName));
            idStore.getUserManager().createUser(userName, pwd.toCharArray(), ps);
        } catch (Exception e) {
            e.printStackTrace();
            throw new KavaException("Cannot create user " + userName + ": " + e);
        }
    }
 
    public static void addIdStore(JpsConfig jpsConfig) {
        ServiceInstanceType idStore = 
          JaasConfigUtils.getServiceOfType(jpsConfig,ServiceType.IDENTITY_STORE);
        // Reuses the configuration's existing identity store instance when there is one; only a
        // configuration without one gets a new XML identity store.
        if(idStore == null){
          idStore = JpsConfigUtils.addXMLIDStoreInstance(jpsConfig);
        }
        // Clearing subscriber.name before adding it leaves the store set to DEFAULT_XML_REALM even
        // if another realm was set before.
        JpsConfigUtils.removeProperty(idStore, "subscriber.name");
        JpsConfigUtils.addProperty(idStore, "subscriber.name", DEFAULT_XML_REALM);        
    }

    public static void addPolicyStore(JpsConfig jpsConfig) {
        JpsConfigUtils.addPolicyStore(jpsConfig);        
    }

    public static void addLoginModule(JpsConfig jpsConfig) {
        JaasConfigUtils.addDefaultLoginModules(jpsConfig);

        // Check for an existing login module instance and if none is present add it!
        ServiceInstanceType instance = 
          JpsConfigUtils.getServiceInstance(jpsConfig, 
                                            "idstore.loginmodule");
        // The login module instance is added only when none named idstore.loginmodule is found, so
        // repeated calls do not add a second one.
        if(instance==null){
          instance = JpsConfigUtils.addIdStoreLoginModule(jpsConfig);
        }
    }

    public static void addUser(String username, String password) {
        JpsIdentityManagementProvider identityManager =
            new JpsIdentityManagementProvider();
        Principal userPrincipal = identityManager.getUserPrincipal(username);
        // An existing user is left untouched, password included, so calling this again with a
        // different password changes nothing.
        if (userPrincipal != null) {
            return;
        }
        Credential credential = new Credential();
        credential.setProperty(Credential.PASSWORD_ATTRIBUTE, password);
        identityManager.addUser(new User(username), credential);
    }

    public static void addRolesToUser(String username, Vector userRoles) {
        JpsIdentityManagementProvider identityManager =
            new JpsIdentityManagementProvider();
        Principal userPrincipal = identityManager.getUserPrincipal(username);
        // Every entry must be a String; the cast sits outside the try, so a non-String element
        // ends the loop with a ClassCastException.
        for (int i = 0; i < userRoles.size(); i++) {
            String id = (String)userRoles.get(i);
            try {
                Principal rolePrincipal = identityManager.getRolePrincipal(id);
                // Roles that do not exist yet are created before the user is added to them.
                if (rolePrincipal == null) {
                    rolePrincipal = identityManager.addRole(new Role(id));
                }
                identityManager.addToRole(rolePrincipal,userPrincipal);
            } catch (RuntimeException re) {
                // A runtime failure for one role is printed and the loop moves on to the next
                // role.
                re.printStackTrace();
            }
        }
    }

}
