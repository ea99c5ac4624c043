/*
 * Runs the resource operators: variants() hands each thread the same five resource operator
 * instances, and the helpers here are shared by those operators. Resource dictionaries are
 * searched in default, global and local scope, category names are checked, and a match-all pattern
 * is built. resolveOperand is the main path: Font names go to the font loader, other categories
 * are looked up in scoped dictionaries, and the value is pushed; on failure an error object is
 * returned instead.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;
import java.util.regex.Pattern;

/**
 * Base operator.
 */
public class BaseOperator extends PsOperator implements Serializable {

    /**
     * Fixed, case-sensitive list used by isResourceCategory; fontCategory reads its first entry,
     * so reordering it changes which category gets font loading.
     */
    public static final String[] resourceCategories=new String[]{"Font", "CIDFont", "CMap", "FontSet", "Encoding",
            "Form", "Pattern", "ProcSet" , "ColorSpace" , "Halftone", "ColorRendering", "IdiomSet",
            "InkParams", "TrapParams", "OutputDevice", "ControlLanguage", "Localization", "PDL", "HWOptions",
            "Category", "Generic"};
    public static final String fontCategory = resourceCategories[0];
    /** The category whose instances are the resource categories. */
    public static final String defaultCategory = "Category";
    /**
     * Regular expression that matches any string, the empty one included; compilePattern returns
     * it in every case.
     */
    public static final String anyPattern = ".*";

    /**
     * Each thread's first get() reads defaultOperators, which is already set by then even though
     * it is declared later; every thread receives that same array reference.
     */
    private static ThreadLocal<PsOperator[]> operatorsLocal =  new ThreadLocal<PsOperator[]>() {
        @Override
        protected PsOperator[] initialValue() {
            return defaultOperators();
        }

        protected PsOperator[] defaultOperators(){
            return BaseOperator.defaultOperators;
        }
    };

    private static PsOperator[]  defaultOperators = new PsOperator[]{
            new DefineResourceOperator(),
            new FindResource(),
            new ResourceForAllOperator(),
            new ResourceStatusOperator(),
            new UndefineResourceOperator()
    };

    @Override
    public  PsOperator[] variants() {
        return operatorsLocal.get();
    }

    @Override
    public boolean execute(ExecutionContext context) {
        // The dispatcher itself is never run; the operators returned by variants() supply their
        // own execute.
        throw new RuntimeException("Cannot execute class: " + this.getClass());
    }

    /**
     * Find resource in context.
     */
    protected PsDictionary findResource(ExecutionContext context, String key){
        // Search order is default resources, then global, then local only outside global mode; the
        // first non-null dictionary wins, and null means no scope has key.
        PsDictionary res = context.getDictStack().getDefaultResources().getDictionary(key);
        if(res == null){
            res = context.getDictStack().getGlobalResources().getDictionary(key);
            if(res == null && !context.isGlobal()){
                res = context.getDictStack().getLocalResources().getDictionary(key);
            }
        }
        return res;
    }

    /**
     * Find resource in local and global resources, or in global resources only.
     */
    protected PsDictionary findResourceScoped(ExecutionContext context, String key, boolean local){
        // With local false, local resources shadow global ones; with local true, only the global
        // dictionary is consulted.
        if(!local){
            PsDictionary res = context.getDictStack().getLocalResources().getDictionary(key);
            return (res==null)?context.getDictStack().getGlobalResources().getDictionary(key):res;
        } else {
            return context.getDictStack().getGlobalResources().getDictionary(key);
        }
    }

    /**
     * Check is category in list of resource categories.
     */
    protected boolean isResourceCategory(String category){
        for(String s: resourceCategories){
            if(s.equals(category)){
                return true;
            }
        }
        return false;
    }

    /**
     * Place resource to category with flags.
     */
    protected void applyResource(ExecutionContext context, PsDictionary customResources, PsName key, PsObject flags){
        // The flags are set on the passed object itself before it is stored under key; a name or
        // other simple object has none.
        if(flags instanceof PsAccessObject)
            ((PsAccessObject)flags).setLevel(PsDictionary.ACCESS_READ);
        customResources.put(key, flags);
    }

    /**
     * Compile pattern; only '*' is supported.
     */
    protected static Pattern compilePattern(PsString pattern){
        // Any other pattern only prints a warning, and the returned expression still matches every
        // name.
        if(!pattern.getText().equals("*")){
            System.err.println("Pattern " + pattern.getText() + " is not supported now. Set '*'.");
        }
        return Pattern.compile(anyPattern);
    }

    /**
     * Resolve resource from context and push it.
     * @return  Error operator, or null when the resource was pushed.
     */
    protected Operator resolveOperand(ExecutionContext context, PsName category, PsObject key) {
        // 'Font' resources has special processor 
        if(category.getValue().equals(fontCategory)&& key instanceof PsName){
            // Only a name key takes this branch; a string key for Font falls through to the
            // ordinary dictionary lookup below.
            PsDictionary dictionary = PsFontLoader.loadFont(context,(PsName)key);

            if(dictionary == null){
                return new UndefinedResourceError();
            } else {
                context.push(dictionary);
            }

            return null;
        }

        // isGlobal() is passed as the scope flag. A missing category dictionary yields
        // UndefinedError, unlike the UndefinedResourceError used for a missing key.
        PsDictionary catList = findResourceScoped(context, category.getValue(), context.isGlobal());
        if (catList == null) {
            return new UndefinedError();
        }

        PsObject res = catList.lookup(key);
        if (res == null) {
            // In local mode a miss is retried against the global category dictionary alone; in
            // global mode the same dictionary is looked up again.
            if (!context.isGlobal()) {
                catList = findResourceScoped(context, category.getValue(), true);
                if (catList == null) {
                    return new UndefinedResourceError();
                }
            }
            res = catList.lookup(key);
            if (res == null) {
                return new UndefinedResourceError();
            } else {
                context.push(res);
                return null;
            }
        } else {
            context.push(res);
        }

        return null;
    }

}
