/*
 * Keeps one eagerly created, process-wide instance that owns a single LicenseCheck, which
 * getRegistry hands out.
 */
package com.aspose.page.internal.font2;

class SharedRegistry
{
        private LicenseCheck instance = new LicenseCheck();

        public LicenseCheck getRegistry() {
			return instance;
		}

        /**
         * Private so outside code must go through getInstance.
         */
        private  SharedRegistry()
        {

        }

        static private final SharedRegistry registry = new SharedRegistry();

        static public SharedRegistry getInstance()
        { 
                return registry;
        }
}
