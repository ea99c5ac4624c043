/*
 * Holds a fixed set of I36l objects, each built on first request from one static I07 accessor and
 * then reused. Every public getter follows the same pattern: it reads its same-named static field,
 * and when that field is null it calls the matching I07 method, calls l16IF() on the result,
 * passes that to the I36l constructor, stores the new object and returns it. The fields are the
 * only state. They are package-private, so other code in the package can read one directly,
 * getting null before its getter has run, or set one back to null so the getter builds a new
 * object. No getter depends on another, so they can be called in any order.
 */
package com.aspose.page.internal.l201;

/** Lazily created, cached wrappers around I07 values. */
public final class I1 {
	/**
	 * The static field lif caches the result. The getter declares II as its return type but stores
	 * an I36l, which compiles only because I36l is assignable to II, so callers see just the II
	 * view.
	 */
	public static II lif() {
		// A null field means either that this is the first call or that package code has reset the
		// field. In both cases the object is rebuilt, not reported as missing.
		if (lif == null) {
			// Evaluation runs left to right: I07.l0f() is called first, then l16IF() on what it
			// returns, and that result goes to the I36l constructor. If any step throws, the
			// assignment never happens and lif stays null, so the next call starts over.
			lif = new I36l(I07.l0f().l16IF());
		}
		// On later calls the I07 accessor is not called again. The same instance is returned until
		// other package code changes lif, so anything I07 would return afterwards is not seen
		// here.
		return lif;
	}

	/**
	 * Worked trace: the first ll() call finds ll null, calls I07.l1if(), then calls l16IF() on
	 * that result, wraps it in a new I36l and stores it. A second call skips the block and returns
	 * that same object.
	 */
	public static II ll() {
		if (ll == null) {
			ll = new I36l(I07.l1if().l16IF());
		}
		return ll;
	}

	/**
	 * Getter names and I07 accessor names are paired with an offset: lif reads l0f, ll reads l1if
	 * and lI reads l1l, so the I07 name does not match the getter name.
	 */
	public static II lI() {
		if (lI == null) {
			lI = new I36l(I07.l1l().l16IF());
		}
		return lI;
	}

	public static II l1() {
		if (l1 == null) {
			l1 = new I36l(I07.l1I().l16IF());
		}
		return l1;
	}

	public static II lIF() {
		if (lIF == null) {
			lIF = new I36l(I07.l11().l16IF());
		}
		return lIF;
	}

	public static II llf() {
		if (llf == null) {
			llf = new I36l(I07.l1IF().l16IF());
		}
		return llf;
	}

	public static II liF() {
		if (liF == null) {
			liF = new I36l(I07.l1lf().l16IF());
		}
		return liF;
	}

	public static II lIf() {
		if (lIf == null) {
			lIf = new I36l(I07.l1iF().l16IF());
		}
		return lIf;
	}

	/**
	 * lf takes I07.l1If(), and the next getter, l0if, moves on to I07.l1f().
	 */
	public static II lf() {
		if (lf == null) {
			lf = new I36l(I07.l1If().l16IF());
		}
		return lf;
	}

	/**
	 * Begins the l0 group of nine getters, which draw on I07.l1f() and then I07.l2if() through
	 * I07.l2If().
	 */
	public static II l0if() {
		if (l0if == null) {
			l0if = new I36l(I07.l1f().l16IF());
		}
		return l0if;
	}

	public static II l0l() {
		if (l0l == null) {
			l0l = new I36l(I07.l2if().l16IF());
		}
		return l0l;
	}

	public static II l0I() {
		if (l0I == null) {
			l0I = new I36l(I07.l2l().l16IF());
		}
		return l0I;
	}

	public static II l01() {
		if (l01 == null) {
			l01 = new I36l(I07.l2I().l16IF());
		}
		return l01;
	}

	public static II l0IF() {
		if (l0IF == null) {
			l0IF = new I36l(I07.l21().l16IF());
		}
		return l0IF;
	}

	public static II l0lf() {
		if (l0lf == null) {
			l0lf = new I36l(I07.l2IF().l16IF());
		}
		return l0lf;
	}

	public static II l0iF() {
		if (l0iF == null) {
			l0iF = new I36l(I07.l2lf().l16IF());
		}
		return l0iF;
	}

	public static II l0If() {
		if (l0If == null) {
			l0If = new I36l(I07.l2iF().l16IF());
		}
		return l0If;
	}

	public static II l0f() {
		if (l0f == null) {
			l0f = new I36l(I07.l2If().l16IF());
		}
		return l0f;
	}

	/**
	 * Within a group the offset usually carries on: l1if reads I07.l2f() and l1l reads I07.l3if().
	 * The last getter of one group and the first of the next therefore read from two different I07
	 * groups.
	 */
	public static II l1if() {
		if (l1if == null) {
			l1if = new I36l(I07.l2f().l16IF());
		}
		return l1if;
	}

	/**
	 * Each getter makes one I07 call and one l16IF() call when it builds its object, and neither
	 * call on a cache hit. A repeated call costs only a field read and a null test.
	 */
	public static II l1l() {
		if (l1l == null) {
			l1l = new I36l(I07.l3if().l16IF());
		}
		return l1l;
	}

	public static II l1I() {
		if (l1I == null) {
			l1I = new I36l(I07.l3l().l16IF());
		}
		return l1I;
	}

	public static II l11() {
		if (l11 == null) {
			l11 = new I36l(I07.l3I().l16IF());
		}
		return l11;
	}

	public static II l1IF() {
		if (l1IF == null) {
			l1IF = new I36l(I07.l31().l16IF());
		}
		return l1IF;
	}

	public static II l1lf() {
		if (l1lf == null) {
			l1lf = new I36l(I07.l3IF().l16IF());
		}
		return l1lf;
	}

	public static II l1iF() {
		if (l1iF == null) {
			l1iF = new I36l(I07.l3lf().l16IF());
		}
		return l1iF;
	}

	public static II l1If() {
		if (l1If == null) {
			l1If = new I36l(I07.l3iF().l16IF());
		}
		return l1If;
	}

	public static II l1f() {
		if (l1f == null) {
			l1f = new I36l(I07.l3If().l16IF());
		}
		return l1f;
	}

	public static II l2if() {
		if (l2if == null) {
			l2if = new I36l(I07.l3f().l16IF());
		}
		return l2if;
	}

	/**
	 * l2l begins reading I07's l4 accessors with I07.l4if(). Getters l2l through l3if use all nine
	 * of them, ending with I07.l4f().
	 */
	public static II l2l() {
		if (l2l == null) {
			l2l = new I36l(I07.l4if().l16IF());
		}
		return l2l;
	}

	public static II l2I() {
		if (l2I == null) {
			l2I = new I36l(I07.l4l().l16IF());
		}
		return l2I;
	}

	public static II l21() {
		if (l21 == null) {
			l21 = new I36l(I07.l4I().l16IF());
		}
		return l21;
	}

	public static II l2IF() {
		if (l2IF == null) {
			l2IF = new I36l(I07.l41().l16IF());
		}
		return l2IF;
	}

	public static II l2lf() {
		if (l2lf == null) {
			l2lf = new I36l(I07.l4IF().l16IF());
		}
		return l2lf;
	}

	public static II l2iF() {
		if (l2iF == null) {
			l2iF = new I36l(I07.l4lf().l16IF());
		}
		return l2iF;
	}

	public static II l2If() {
		if (l2If == null) {
			l2If = new I36l(I07.l4iF().l16IF());
		}
		return l2If;
	}

	/**
	 * l2f() may be called before, or without, any earlier getter, because each getter touches only
	 * its own field.
	 */
	public static II l2f() {
		if (l2f == null) {
			l2f = new I36l(I07.l4If().l16IF());
		}
		return l2f;
	}

	public static II l3if() {
		if (l3if == null) {
			l3if = new I36l(I07.l4f().l16IF());
		}
		return l3if;
	}

	/**
	 * The accessor chosen here is I07.l5if(). Changing it changes what every caller of l3l()
	 * receives, since later calls return the object from the first build.
	 */
	public static II l3l() {
		if (l3l == null) {
			l3l = new I36l(I07.l5if().l16IF());
		}
		return l3l;
	}

	public static II l3I() {
		if (l3I == null) {
			l3I = new I36l(I07.l5l().l16IF());
		}
		return l3I;
	}

	public static II l31() {
		if (l31 == null) {
			l31 = new I36l(I07.l5I().l16IF());
		}
		return l31;
	}

	public static II l3IF() {
		if (l3IF == null) {
			l3IF = new I36l(I07.l51().l16IF());
		}
		return l3IF;
	}

	public static II l3lf() {
		if (l3lf == null) {
			l3lf = new I36l(I07.l5IF().l16IF());
		}
		return l3lf;
	}

	public static II l3iF() {
		if (l3iF == null) {
			l3iF = new I36l(I07.l5lf().l16IF());
		}
		return l3iF;
	}

	public static II l3If() {
		if (l3If == null) {
			l3If = new I36l(I07.l5iF().l16IF());
		}
		return l3If;
	}

	public static II l3f() {
		if (l3f == null) {
			l3f = new I36l(I07.l5If().l16IF());
		}
		return l3f;
	}

	public static II l4if() {
		if (l4if == null) {
			l4if = new I36l(I07.l5f().l16IF());
		}
		return l4if;
	}

	/**
	 * The stored I36l stays reachable through a static field, so it lasts as long as the class I1
	 * stays loaded, unless the field is overwritten.
	 */
	public static II l4l() {
		if (l4l == null) {
			l4l = new I36l(I07.l6if().l16IF());
		}
		return l4l;
	}

	public static II l4I() {
		if (l4I == null) {
			l4I = new I36l(I07.l6l().l16IF());
		}
		return l4I;
	}

	public static II l41() {
		if (l41 == null) {
			l41 = new I36l(I07.l6I().l16IF());
		}
		return l41;
	}

	public static II l4IF() {
		if (l4IF == null) {
			l4IF = new I36l(I07.l61().l16IF());
		}
		return l4IF;
	}

	public static II l4lf() {
		if (l4lf == null) {
			l4lf = new I36l(I07.l6IF().l16IF());
		}
		return l4lf;
	}

	public static II l4iF() {
		if (l4iF == null) {
			l4iF = new I36l(I07.l6lf().l16IF());
		}
		return l4iF;
	}

	public static II l4If() {
		if (l4If == null) {
			l4If = new I36l(I07.l6iF().l16IF());
		}
		return l4If;
	}

	public static II l4f() {
		if (l4f == null) {
			l4f = new I36l(I07.l6If().l16IF());
		}
		return l4f;
	}

	/**
	 * If I07.l6f() returns null, the chained l16IF() call throws NullPointerException before any
	 * assignment, and l5if stays null.
	 */
	public static II l5if() {
		if (l5if == null) {
			l5if = new I36l(I07.l6f().l16IF());
		}
		return l5if;
	}

	public static II l5l() {
		if (l5l == null) {
			l5l = new I36l(I07.l7if().l16IF());
		}
		return l5l;
	}

	public static II l5I() {
		if (l5I == null) {
			l5I = new I36l(I07.l7l().l16IF());
		}
		return l5I;
	}

	public static II l51() {
		if (l51 == null) {
			l51 = new I36l(I07.l7I().l16IF());
		}
		return l51;
	}

	public static II l5IF() {
		if (l5IF == null) {
			l5IF = new I36l(I07.l71().l16IF());
		}
		return l5IF;
	}

	public static II l5lf() {
		if (l5lf == null) {
			l5lf = new I36l(I07.l7IF().l16IF());
		}
		return l5lf;
	}

	public static II l5iF() {
		if (l5iF == null) {
			l5iF = new I36l(I07.l7lf().l16IF());
		}
		return l5iF;
	}

	public static II l5If() {
		if (l5If == null) {
			l5If = new I36l(I07.l7iF().l16IF());
		}
		return l5If;
	}

	public static II l5f() {
		if (l5f == null) {
			l5f = new I36l(I07.l7If().l16IF());
		}
		return l5f;
	}

	public static II l6if() {
		if (l6if == null) {
			l6if = new I36l(I07.l7f().l16IF());
		}
		return l6if;
	}

	public static II l6l() {
		if (l6l == null) {
			l6l = new I36l(I07.l8if().l16IF());
		}
		return l6l;
	}

	public static II l6I() {
		if (l6I == null) {
			l6I = new I36l(I07.l8l().l16IF());
		}
		return l6I;
	}

	public static II l61() {
		if (l61 == null) {
			l61 = new I36l(I07.l8I().l16IF());
		}
		return l61;
	}

	/**
	 * l6IF takes its object from I07.l8IF(), and the next getter, l6lf, takes its object from
	 * I07.l81(). These two sources come in the reverse of the order the l0 to l5 groups use.
	 */
	public static II l6IF() {
		if (l6IF == null) {
			l6IF = new I36l(I07.l8IF().l16IF());
		}
		return l6IF;
	}

	public static II l6lf() {
		if (l6lf == null) {
			l6lf = new I36l(I07.l81().l16IF());
		}
		return l6lf;
	}

	public static II l6iF() {
		if (l6iF == null) {
			l6iF = new I36l(I07.l8lf().l16IF());
		}
		return l6iF;
	}

	public static II l6If() {
		if (l6If == null) {
			l6If = new I36l(I07.l8iF().l16IF());
		}
		return l6If;
	}

	public static II l6f() {
		if (l6f == null) {
			l6f = new I36l(I07.l8If().l16IF());
		}
		return l6f;
	}

	/**
	 * The I36l constructor receives whatever l16IF() returns. I1 keeps no reference to the I07
	 * result itself, only to the I36l built from it.
	 */
	public static II l7if() {
		if (l7if == null) {
			l7if = new I36l(I07.l8f().l16IF());
		}
		return l7if;
	}

	public static II l7l() {
		if (l7l == null) {
			l7l = new I36l(I07.l9if().l16IF());
		}
		return l7l;
	}

	public static II l7I() {
		if (l7I == null) {
			l7I = new I36l(I07.l9l().l16IF());
		}
		return l7I;
	}

	public static II l71() {
		if (l71 == null) {
			l71 = new I36l(I07.l9I().l16IF());
		}
		return l71;
	}

	public static II l7IF() {
		if (l7IF == null) {
			l7IF = new I36l(I07.l91().l16IF());
		}
		return l7IF;
	}

	public static II l7lf() {
		if (l7lf == null) {
			l7lf = new I36l(I07.l9IF().l16IF());
		}
		return l7lf;
	}

	public static II l7iF() {
		if (l7iF == null) {
			l7iF = new I36l(I07.l9lf().l16IF());
		}
		return l7iF;
	}

	public static II l7If() {
		if (l7If == null) {
			l7If = new I36l(I07.l9iF().l16IF());
		}
		return l7If;
	}

	public static II l7f() {
		if (l7f == null) {
			l7f = new I36l(I07.l9If().l16IF());
		}
		return l7f;
	}

	/**
	 * l8if reads I07.l9f(), and l8l then moves to the two-digit accessor group with I07.l10if().
	 */
	public static II l8if() {
		if (l8if == null) {
			l8if = new I36l(I07.l9f().l16IF());
		}
		return l8if;
	}

	public static II l8l() {
		if (l8l == null) {
			l8l = new I36l(I07.l10if().l16IF());
		}
		return l8l;
	}

	public static II l8I() {
		if (l8I == null) {
			l8I = new I36l(I07.l10l().l16IF());
		}
		return l8I;
	}

	public static II l81() {
		if (l81 == null) {
			l81 = new I36l(I07.l10I().l16IF());
		}
		return l81;
	}

	public static II l8IF() {
		if (l8IF == null) {
			l8IF = new I36l(I07.l101().l16IF());
		}
		return l8IF;
	}

	public static II l8lf() {
		if (l8lf == null) {
			l8lf = new I36l(I07.l10IF().l16IF());
		}
		return l8lf;
	}

	public static II l8iF() {
		if (l8iF == null) {
			l8iF = new I36l(I07.l10lf().l16IF());
		}
		return l8iF;
	}

	public static II l8If() {
		if (l8If == null) {
			l8If = new I36l(I07.l10iF().l16IF());
		}
		return l8If;
	}

	public static II l8f() {
		if (l8f == null) {
			l8f = new I36l(I07.l10If().l16IF());
		}
		return l8f;
	}

	public static II l9if() {
		if (l9if == null) {
			l9if = new I36l(I07.l10f().l16IF());
		}
		return l9if;
	}

	public static II l9l() {
		if (l9l == null) {
			l9l = new I36l(I07.l11if().l16IF());
		}
		return l9l;
	}

	public static II l9I() {
		if (l9I == null) {
			l9I = new I36l(I07.l11l().l16IF());
		}
		return l9I;
	}

	public static II l91() {
		if (l91 == null) {
			l91 = new I36l(I07.l11I().l16IF());
		}
		return l91;
	}

	public static II l9IF() {
		if (l9IF == null) {
			l9IF = new I36l(I07.l111().l16IF());
		}
		return l9IF;
	}

	public static II l9lf() {
		if (l9lf == null) {
			l9lf = new I36l(I07.l11IF().l16IF());
		}
		return l9lf;
	}

	public static II l9iF() {
		if (l9iF == null) {
			l9iF = new I36l(I07.l11lf().l16IF());
		}
		return l9iF;
	}

	public static II l9If() {
		if (l9If == null) {
			l9If = new I36l(I07.l11iF().l16IF());
		}
		return l9If;
	}

	public static II l9f() {
		if (l9f == null) {
			l9f = new I36l(I07.l11If().l16IF());
		}
		return l9f;
	}

	/**
	 * From here both the getter names and the I07 accessor names are in two-digit groups; l10if
	 * reads I07.l11f().
	 */
	public static II l10if() {
		if (l10if == null) {
			l10if = new I36l(I07.l11f().l16IF());
		}
		return l10if;
	}

	public static II l10l() {
		if (l10l == null) {
			l10l = new I36l(I07.l12if().l16IF());
		}
		return l10l;
	}

	public static II l10I() {
		if (l10I == null) {
			l10I = new I36l(I07.l12l().l16IF());
		}
		return l10I;
	}

	public static II l101() {
		if (l101 == null) {
			l101 = new I36l(I07.l12I().l16IF());
		}
		return l101;
	}

	public static II l10IF() {
		if (l10IF == null) {
			l10IF = new I36l(I07.l121().l16IF());
		}
		return l10IF;
	}

	public static II l10lf() {
		if (l10lf == null) {
			l10lf = new I36l(I07.l12IF().l16IF());
		}
		return l10lf;
	}

	public static II l10iF() {
		if (l10iF == null) {
			l10iF = new I36l(I07.l12lf().l16IF());
		}
		return l10iF;
	}

	public static II l10If() {
		if (l10If == null) {
			l10If = new I36l(I07.l12iF().l16IF());
		}
		return l10If;
	}

	public static II l10f() {
		if (l10f == null) {
			l10f = new I36l(I07.l12If().l16IF());
		}
		return l10f;
	}

	/**
	 * l11if reads I07.l12f(). Like every getter here it returns the stored object, so any state
	 * that object holds is shared by all later callers of l11if().
	 */
	public static II l11if() {
		if (l11if == null) {
			l11if = new I36l(I07.l12f().l16IF());
		}
		return l11if;
	}

	public static II l11l() {
		if (l11l == null) {
			l11l = new I36l(I07.l13if().l16IF());
		}
		return l11l;
	}

	public static II l11I() {
		if (l11I == null) {
			l11I = new I36l(I07.l13l().l16IF());
		}
		return l11I;
	}

	public static II l111() {
		if (l111 == null) {
			l111 = new I36l(I07.l13I().l16IF());
		}
		return l111;
	}

	public static II l11IF() {
		if (l11IF == null) {
			l11IF = new I36l(I07.l131().l16IF());
		}
		return l11IF;
	}

	public static II l11lf() {
		if (l11lf == null) {
			l11lf = new I36l(I07.l13IF().l16IF());
		}
		return l11lf;
	}

	public static II l11iF() {
		if (l11iF == null) {
			l11iF = new I36l(I07.l13lf().l16IF());
		}
		return l11iF;
	}

	public static II l11If() {
		if (l11If == null) {
			l11If = new I36l(I07.l13iF().l16IF());
		}
		return l11If;
	}

	public static II l11f() {
		if (l11f == null) {
			l11f = new I36l(I07.l13If().l16IF());
		}
		return l11f;
	}

	/**
	 * l12if reads I07.l13f(), and l12l moves on to I07.l14if(). This is the same one-group step
	 * seen between l0if and l0l.
	 */
	public static II l12if() {
		if (l12if == null) {
			l12if = new I36l(I07.l13f().l16IF());
		}
		return l12if;
	}

	public static II l12l() {
		if (l12l == null) {
			l12l = new I36l(I07.l14if().l16IF());
		}
		return l12l;
	}

	public static II l12I() {
		if (l12I == null) {
			l12I = new I36l(I07.l14l().l16IF());
		}
		return l12I;
	}

	public static II l121() {
		if (l121 == null) {
			l121 = new I36l(I07.l14I().l16IF());
		}
		return l121;
	}

	public static II l12IF() {
		if (l12IF == null) {
			l12IF = new I36l(I07.l141().l16IF());
		}
		return l12IF;
	}

	public static II l12lf() {
		if (l12lf == null) {
			l12lf = new I36l(I07.l14IF().l16IF());
		}
		return l12lf;
	}

	public static II l12iF() {
		if (l12iF == null) {
			l12iF = new I36l(I07.l14lf().l16IF());
		}
		return l12iF;
	}

	public static II l12If() {
		if (l12If == null) {
			l12If = new I36l(I07.l14iF().l16IF());
		}
		return l12If;
	}

	public static II l12f() {
		if (l12f == null) {
			l12f = new I36l(I07.l14If().l16IF());
		}
		return l12f;
	}

	/**
	 * l13if reads I07.l14f(), and the l15 accessors begin at l13l with I07.l15if().
	 */
	public static II l13if() {
		if (l13if == null) {
			l13if = new I36l(I07.l14f().l16IF());
		}
		return l13if;
	}

	public static II l13l() {
		if (l13l == null) {
			l13l = new I36l(I07.l15if().l16IF());
		}
		return l13l;
	}

	public static II l13I() {
		if (l13I == null) {
			l13I = new I36l(I07.l15l().l16IF());
		}
		return l13I;
	}

	public static II l131() {
		if (l131 == null) {
			l131 = new I36l(I07.l15I().l16IF());
		}
		return l131;
	}

	public static II l13IF() {
		if (l13IF == null) {
			l13IF = new I36l(I07.l151().l16IF());
		}
		return l13IF;
	}

	public static II l13lf() {
		if (l13lf == null) {
			l13lf = new I36l(I07.l15IF().l16IF());
		}
		return l13lf;
	}

	public static II l13iF() {
		if (l13iF == null) {
			l13iF = new I36l(I07.l15lf().l16IF());
		}
		return l13iF;
	}

	/**
	 * l13If reads I07.l0If(), an accessor from the first I07 group, while its neighbours read l15
	 * accessors. The getter below, l13f, then takes I07.l15iF().
	 */
	public static II l13If() {
		if (l13If == null) {
			l13If = new I36l(I07.l0If().l16IF());
		}
		return l13If;
	}

	public static II l13f() {
		if (l13f == null) {
			l13f = new I36l(I07.l15iF().l16IF());
		}
		return l13f;
	}

	public static II l14if() {
		if (l14if == null) {
			l14if = new I36l(I07.l15If().l16IF());
		}
		return l14if;
	}

	/**
	 * l14l reads I07.l15f(), the last of the l15 accessors used here. The remaining getters read
	 * I07.l16if(), l16l(), l16I() and l161().
	 */
	public static II l14l() {
		if (l14l == null) {
			l14l = new I36l(I07.l15f().l16IF());
		}
		return l14l;
	}

	public static II l14I() {
		if (l14I == null) {
			l14I = new I36l(I07.l16if().l16IF());
		}
		return l14I;
	}

	public static II l141() {
		if (l141 == null) {
			l141 = new I36l(I07.l16l().l16IF());
		}
		return l141;
	}

	public static II l14IF() {
		if (l14IF == null) {
			l14IF = new I36l(I07.l16I().l16IF());
		}
		return l14IF;
	}

	/**
	 * This is the last getter. The l14 group stops after six getters, and its field l14lf ends the
	 * field list.
	 */
	public static II l14lf() {
		if (l14lf == null) {
			l14lf = new I36l(I07.l161().l16IF());
		}
		return l14lf;
	}

	/**
	 * The constructor is private and the class is final, so I1 cannot be instantiated or
	 * subclassed. All access goes through the static getters and fields.
	 */
	private I1() {
	}

	/**
	 * There is one static field per getter, with the same name and typed I36l; the default null
	 * means not yet built. The fields are package-private, so code in
	 * com.aspose.page.internal.l201 can read one without triggering construction and get null, or
	 * assign one to replace the cached object.
	 */
	static I36l lif;
	static I36l ll;
	static I36l lI;
	static I36l l1;
	static I36l lIF;
	static I36l llf;
	static I36l liF;
	static I36l lIf;
	static I36l lf;
	static I36l l0if;
	static I36l l0l;
	static I36l l0I;
	static I36l l01;
	static I36l l0IF;
	static I36l l0lf;
	static I36l l0iF;
	static I36l l0If;
	static I36l l0f;
	static I36l l1if;
	static I36l l1l;
	static I36l l1I;
	static I36l l11;
	static I36l l1IF;
	static I36l l1lf;
	static I36l l1iF;
	static I36l l1If;
	static I36l l1f;
	static I36l l2if;
	static I36l l2l;
	static I36l l2I;
	static I36l l21;
	static I36l l2IF;
	static I36l l2lf;
	static I36l l2iF;
	static I36l l2If;
	static I36l l2f;
	static I36l l3if;
	static I36l l3l;
	static I36l l3I;
	static I36l l31;
	static I36l l3IF;
	static I36l l3lf;
	static I36l l3iF;
	static I36l l3If;
	static I36l l3f;
	static I36l l4if;
	static I36l l4l;
	static I36l l4I;
	static I36l l41;
	static I36l l4IF;
	static I36l l4lf;
	static I36l l4iF;
	static I36l l4If;
	static I36l l4f;
	static I36l l5if;
	static I36l l5l;
	static I36l l5I;
	static I36l l51;
	static I36l l5IF;
	static I36l l5lf;
	static I36l l5iF;
	static I36l l5If;
	static I36l l5f;
	static I36l l6if;
	static I36l l6l;
	static I36l l6I;
	static I36l l61;
	static I36l l6IF;
	static I36l l6lf;
	static I36l l6iF;
	static I36l l6If;
	static I36l l6f;
	static I36l l7if;
	static I36l l7l;
	static I36l l7I;
	static I36l l71;
	static I36l l7IF;
	static I36l l7lf;
	static I36l l7iF;
	static I36l l7If;
	static I36l l7f;
	static I36l l8if;
	static I36l l8l;
	static I36l l8I;
	static I36l l81;
	static I36l l8IF;
	static I36l l8lf;
	static I36l l8iF;
	static I36l l8If;
	static I36l l8f;
	static I36l l9if;
	static I36l l9l;
	static I36l l9I;
	static I36l l91;
	static I36l l9IF;
	static I36l l9lf;
	static I36l l9iF;
	static I36l l9If;
	static I36l l9f;
	static I36l l10if;
	static I36l l10l;
	static I36l l10I;
	static I36l l101;
	static I36l l10IF;
	static I36l l10lf;
	static I36l l10iF;
	static I36l l10If;
	static I36l l10f;
	static I36l l11if;
	static I36l l11l;
	static I36l l11I;
	static I36l l111;
	static I36l l11IF;
	static I36l l11lf;
	static I36l l11iF;
	static I36l l11If;
	static I36l l11f;
	static I36l l12if;
	static I36l l12l;
	static I36l l12I;
	static I36l l121;
	static I36l l12IF;
	static I36l l12lf;
	static I36l l12iF;
	static I36l l12If;
	static I36l l12f;
	static I36l l13if;
	static I36l l13l;
	static I36l l13I;
	static I36l l131;
	static I36l l13IF;
	static I36l l13lf;
	static I36l l13iF;
	static I36l l13If;
	static I36l l13f;
	static I36l l14if;
	static I36l l14l;
	static I36l l14I;
	static I36l l141;
	static I36l l14IF;
	/**
	 * This is the final cache slot, filled by l14lf() on its first call.
	 */
	static I36l l14lf;
}
