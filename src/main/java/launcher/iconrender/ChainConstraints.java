/*
 * Turns the chains recorded on constraintWidgetContainer for one orientation into calls on
 * linearSystem. For each chain head, a first walk runs only while the head's flag is false: it
 * follows the two-way anchor links from the first widget, counts widgets, records the first and
 * last widget whose g0 is not 8, links them through m0 and l0, and sums match weights. The head is
 * then flagged so later calls reuse these results. When arrayList is null or holds the chain's
 * first widget, a second walk adds per-widget terms. Then one branch adds terms by chain style:
 * packed or single visible, spread, or spread inside. Weighted match widgets are tied by extra
 * rows.
 */
package launcher.iconrender;

import java.util.ArrayList;

import o.i_2;

import q.c_2;

/**
 * ConstraintLayout's chain solver, as the app's build merged it into IconRenderer (moved here
 * unchanged). Nothing calls it, and it reads the solver's obfuscated internals (q.*, o.*), which
 * the served constraintlayout-solver keeps under other, non-public names: left out of the build.
 */
public final class ChainConstraints {
	/**
	 * Orientation 0 reads the z0 count and C0 heads and uses anchor offset 0; any other value
	 * reads A0 and B0 with offset 2. Q[offset] is then each widget's begin anchor and Q[offset +
	 * 1] its end anchor, e.g. Q[2] and Q[3] for orientation 1.
	 */
	public static void applyChainConstraints(q.e_2 constraintWidgetContainer, o.d_2 linearSystem, ArrayList arrayList, int orientation) {
		int offset;
		int chainsSize;
		q.b_2[] chainHeads;
		if (orientation == 0) {
			chainsSize = constraintWidgetContainer.z0;
			chainHeads = constraintWidgetContainer.C0;
			offset = 0;
		} else {
			chainsSize = constraintWidgetContainer.A0;
			chainHeads = constraintWidgetContainer.B0;
			offset = 2;
		}
		for (int chainIndex = 0; chainIndex < chainsSize; chainIndex++) {
			q.b_2 chainHead = chainHeads[chainIndex];
			boolean defined = chainHead.q;
			q.d_2 first = chainHead.a;
			i_2 lastTargetVariable = null;
			// The walk is skipped once the flag is set at the end of an earlier call, so counters
			// such as i, j and k are added to only once per head.
			if (!defined) {
				int chainOrientation = chainHead.l;
				int anchorOffset = chainOrientation * 2;
				q.d_2 widget = first;
				q.d_2 previous = widget;
				boolean done = false;
				// Every widget walked increments i, including those with g0 8; only the others
				// update b, d and the match bookkeeping.
				while (!done) {
					chainHead.i++;
					widget.m0[chainOrientation] = null;
					widget.l0[chainOrientation] = null;
					int visibility = widget.g0;
					c_2[] anchors = widget.Q;
					if (visibility != 8) {
						widget.k(chainOrientation);
						anchors[anchorOffset].e();
						int endIndex = anchorOffset + 1;
						anchors[endIndex].e();
						anchors[anchorOffset].e();
						anchors[endIndex].e();
						// b keeps the first widget whose g0 is not 8 and d is overwritten each
						// time, so after the walk they are the first and last such widgets.
						if (chainHead.b == null) {
							chainHead.b = widget;
						}
						chainHead.d = widget;
						int behaviour = widget.p0[chainOrientation];
						// Match types 0, 3 and 2 are counted in j and positive weights summed in
						// k. For weights 1, 2 and -1 that gives j 3 and k 3.
						if (behaviour == 3) {
							int matchType = widget.t[chainOrientation];
							if (matchType == 0 || matchType == 3 || matchType == 2) {
								chainHead.j++;
								float weight = widget.k0[chainOrientation];
								if (weight > 0.0F) {
									chainHead.k += weight;
								}
								// Only match types 0 and 3 enter list h. A negative weight sets n
								// and any other sets o; p becomes true only when both are set.
								if (widget.g0 != 8 && behaviour == 3 && (matchType == 0 || matchType == 3)) {
									if (weight < 0.0F) {
										chainHead.n = true;
									} else {
										chainHead.o = true;
									}
									if (chainHead.h == null) {
										chainHead.h = new ArrayList<>();
									}
									chainHead.h.add(widget);
								}
								if (chainHead.f == null) {
									chainHead.f = widget;
								}
								// l0 links each counted match widget to the next one, with f the
								// first and g the latest.
								q.d_2 lastMatched = chainHead.g;
								if (lastMatched != null) {
									lastMatched.l0[chainOrientation] = widget;
								}
								chainHead.g = widget;
							}
							if (chainOrientation == 0) {
								if (widget.r_3 == 0 && widget.u == 0) {
									int unusedMax = widget.v;
								}
							} else if (widget.s == 0 && widget.x == 0) {
								int unusedMax = widget.y;
							}
						}
					}
					// On the first pass previous equals widget, so no widget is linked to itself
					// through m0.
					if (previous != widget) {
						previous.m0[chainOrientation] = widget;
					}
					c_2 target = anchors[anchorOffset + 1].f;
					q.d_2 next;
					if (target != null) {
						next = target.d;
						c_2 backTarget = next.Q[anchorOffset].f;
						if (backTarget == null || backTarget.d != widget) {
							next = null;
						}
					} else {
						next = null;
					}
					if (next == null) {
						next = widget;
						done = true;
					}
					previous = widget;
					widget = next;
				}
				q.d_2 firstVisible = chainHead.b;
				if (firstVisible != null) {
					firstVisible.Q[anchorOffset].e();
				}
				q.d_2 lastVisible = chainHead.d;
				if (lastVisible != null) {
					lastVisible.Q[anchorOffset + 1].e();
				}
				chainHead.c = widget;
				// The head widget, whose style and bias are read later, is the last widget only
				// for orientation 0 with m set; otherwise it is the first.
				if (chainOrientation == 0 && chainHead.m) {
					chainHead.e = widget;
				} else {
					chainHead.e = first;
				}
				chainHead.p = chainHead.o && chainHead.n;
			}
			chainHead.q = true;
			// After the walk, terms are added only for chains whose first widget is in arrayList,
			// or for all chains when it is null.
			if (arrayList == null || arrayList.contains(first)) {
				q.d_2 last = chainHead.c;
				q.d_2 firstVisibleWidget = chainHead.b;
				q.d_2 lastVisibleWidget = chainHead.d;
				q.d_2 head = chainHead.e;
				float totalWeights = chainHead.k;
				boolean wrapContent = constraintWidgetContainer.p0[orientation] == 2;
				boolean spreadStyle;
				boolean spreadInside;
				boolean packedStyle;
				// The head's i0 or j0 picks the style: 0 spread, 1 spread inside, 2 packed; other
				// values select none of the style branches below.
				if (orientation == 0) {
					int chainStyle = head.i0;
					spreadStyle = chainStyle == 0;
					spreadInside = chainStyle == 1;
					packedStyle = chainStyle == 2;
				} else {
					int chainStyle = head.j0;
					spreadStyle = chainStyle == 0;
					spreadInside = chainStyle == 1;
					packedStyle = chainStyle == 2;
				}
				q.d_2 widget = first;
				boolean done = false;
				c_2[] containerAnchors;
				// Same two-way link rule as the first walk. The begin margin adds the target
				// anchor's own e() for every widget but the first.
				while (true) {
					containerAnchors = constraintWidgetContainer.Q;
					if (done) {
						break;
					}
					c_2 begin = widget.Q[offset];
					int strength = packedStyle ? 1 : 4;
					int margin = begin.e();
					int[] behaviours = widget.p0;
					boolean matchConstraint = behaviours[orientation] == 3 && widget.t[orientation] == 0;
					c_2 beginTarget = begin.f;
					if (beginTarget != null && widget != first) {
						margin = beginTarget.e() + margin;
					}
					// Packed chains start at strength 1 and move to 8 for widgets past the first
					// visible one. Other styles start at 4, or 5 for a match widget of type 0.
					if (packedStyle && widget != first && widget != firstVisibleWidget) {
						strength = 8;
					}
					c_2 connectedTarget = begin.f;
					if (connectedTarget != null) {
						if (widget == firstVisibleWidget) {
							linearSystem.f(begin.i, connectedTarget.i, margin, 6);
						} else {
							linearSystem.f(begin.i, connectedTarget.i, margin, 8);
						}
						if (matchConstraint && !packedStyle) {
							strength = 5;
						}
						// Only the first visible widget of a packed chain whose S flag is set
						// overrides the strength to 5.
						int finalStrength = widget == firstVisibleWidget && packedStyle && widget.S[orientation] ? 5 : strength;
						linearSystem.e(begin.i, begin.f.i, margin, finalStrength);
					}
					c_2[] widgetAnchors = widget.Q;
					// With wrapContent, widgets whose p0 is 3 and g0 is not 8 get a term between
					// their end and begin. Every widget gets one against the container's begin
					// anchor.
					if (wrapContent) {
						if (widget.g0 != 8 && behaviours[orientation] == 3) {
							linearSystem.f(widgetAnchors[offset + 1].i, widgetAnchors[offset].i, 0, 5);
						}
						linearSystem.f(widgetAnchors[offset].i, containerAnchors[offset].i, 0, 8);
					}
					c_2 endTarget = widgetAnchors[offset + 1].f;
					q.d_2 next;
					if (endTarget != null) {
						next = endTarget.d;
						c_2 backTarget = next.Q[offset].f;
						if (backTarget == null || backTarget.d != widget) {
							next = null;
						}
					} else {
						next = null;
					}
					if (next != null) {
						widget = next;
					} else {
						done = true;
					}
				}
				// The last visible widget's end is bound only when the last widget's end anchor
				// has a target, using the negated end margin.
				if (lastVisibleWidget != null) {
					c_2[] lastAnchors = last.Q;
					int endIndex = offset + 1;
					if (lastAnchors[endIndex].f != null) {
						c_2 end = lastVisibleWidget.Q[endIndex];
						c_2 endTarget;
						if (lastVisibleWidget.p0[orientation] == 3 && lastVisibleWidget.t[orientation] == 0 && !packedStyle
								&& (endTarget = end.f).d == constraintWidgetContainer) {
							linearSystem.e(end.i, endTarget.i, -end.e(), 5);
						} else if (packedStyle) {
							c_2 packedTarget = end.f;
							if (packedTarget.d == constraintWidgetContainer) {
								linearSystem.e(end.i, packedTarget.i, -end.e(), 4);
							}
						}
						linearSystem.g(end.i, last.Q[endIndex].f.i, -end.e(), 6);
					}
				}
				if (wrapContent) {
					int endIndex = offset + 1;
					i_2 containerEnd = containerAnchors[endIndex].i;
					c_2 lastEnd = last.Q[endIndex];
					linearSystem.f(containerEnd, lastEnd.i, lastEnd.e(), 8);
				}
				// Weights are paired only when h holds two or more widgets.
				ArrayList matchedWidgets = chainHead.h;
				if (matchedWidgets != null) {
					int size = matchedWidgets.size();
					if (size > 1) {
						// When negative weights are present without positive ones, the total
						// becomes the count j, e.g. 3 match widgets give totalWeights 3.
						if (chainHead.n && !chainHead.p) {
							totalWeights = chainHead.j;
						}
						q.d_2 lastMatched = null;
						float lastWeight = 0.0F;
						for (int index = 0; index < size; index++) {
							q.d_2 current = (q.d_2) matchedWidgets.get(index);
							float weight = current.k0[orientation];
							c_2[] currentAnchors = current.Q;
							// With p set, a negative-weight widget gets a strength 4 term and is
							// left out of the pairing. Otherwise it counts as weight 1.
							if (weight < 0.0F) {
								if (chainHead.p) {
									linearSystem.e(currentAnchors[offset + 1].i, currentAnchors[offset].i, 0, 4);
									continue;
								}
								weight = 1.0F;
							}
							// A zero-weight widget gets a strength 8 term and does not become
							// lastMatched, so pairing skips over it.
							if (weight == 0.0F) {
								linearSystem.e(currentAnchors[offset + 1].i, currentAnchors[offset].i, 0, 8);
							} else {
								if (lastMatched != null) {
									c_2[] lastAnchors = lastMatched.Q;
									i_2 lastBegin = lastAnchors[offset].i;
									int endIndex = offset + 1;
									i_2 lastEnd = lastAnchors[endIndex].i;
									i_2 currentBegin = currentAnchors[offset].i;
									i_2 currentEnd = currentAnchors[endIndex].i;
									o.c_2 row = linearSystem.l();
									row.b = 0.0F;
									if (totalWeights != 0.0F && lastWeight != weight) {
										if (lastWeight == 0.0F) {
											row.d.c(lastBegin, 1.0F);
											row.d.c(lastEnd, -1.0F);
										} else if (weight == 0.0F) {
											row.d.c(currentBegin, 1.0F);
											row.d.c(currentEnd, -1.0F);
										} else {
											// Row ties neighbouring sizes by weight: lastWeight 1,
											// weight 2 and total 3 give ratio (1/3)/(2/3) = 0.5,
											// coefficients +1, -1 on the previous widget and +0.5,
											// -0.5 on this one.
											float ratio = lastWeight / totalWeights / (weight / totalWeights);
											row.d.c(lastBegin, 1.0F);
											row.d.c(lastEnd, -1.0F);
											row.d.c(currentEnd, ratio);
											row.d.c(currentBegin, -ratio);
										}
									} else {
										// Equal weights, or a zero total, give unit coefficients
										// on both widgets.
										row.d.c(lastBegin, 1.0F);
										row.d.c(lastEnd, -1.0F);
										row.d.c(currentEnd, 1.0F);
										row.d.c(currentBegin, -1.0F);
									}
									linearSystem.c(row);
								}
								lastWeight = weight;
								lastMatched = current;
							}
						}
					}
				}
				// Packed chains and chains with a single visible widget get one term spanning the
				// chain's outer targets. The bias comes from the head's d0 or e0, at strength 7,
				// and is added only when both targets exist.
				if (firstVisibleWidget != null && (firstVisibleWidget == lastVisibleWidget || packedStyle)) {
					c_2 begin = first.Q[offset];
					c_2[] lastAnchors = last.Q;
					int endIndex = offset + 1;
					c_2 end = lastAnchors[endIndex];
					c_2 beginTarget = begin.f;
					i_2 beginTargetVariable;
					if (beginTarget != null) {
						beginTargetVariable = beginTarget.i;
					} else {
						beginTargetVariable = null;
					}
					c_2 endTarget = end.f;
					i_2 endTargetVariable;
					if (endTarget != null) {
						endTargetVariable = endTarget.i;
					} else {
						endTargetVariable = null;
					}
					c_2 firstBegin = firstVisibleWidget.Q[offset];
					if (lastVisibleWidget != null) {
						end = lastVisibleWidget.Q[endIndex];
					}
					// Both outer targets must exist, otherwise the chain gets no spanning term.
					if (beginTargetVariable != null && endTargetVariable != null) {
						float bias = orientation == 0 ? head.d0 : head.e0;
						int beginMargin = firstBegin.e();
						int endMargin = end.e();
						linearSystem.b(firstBegin.i, beginTargetVariable, beginMargin, bias, endTargetVariable, end.i, endMargin, 7);
					}
				} else if (spreadStyle && firstVisibleWidget != null) {
					int matchCount = chainHead.j;
					// applyFixedEquality holds when j is positive and equals i, so every walked
					// widget was counted as a match. With i 3 and j 3 the terms use strength 8;
					// with j 2 they use 5.
					boolean applyFixedEquality = matchCount > 0 && chainHead.i == matchCount;
					q.d_2 previousVisible = firstVisibleWidget;
					q.d_2 next;
					for (q.d_2 current = previousVisible; current != null; current = next) {
						// Skips widgets whose g0 is 8 so that next is the following visible widget
						// or null.
						for (next = current.m0[orientation]; next != null && next.g0 == 8; next = next.m0[orientation]) {
						}
						if (next != null || current == lastVisibleWidget) {
							c_2[] currentAnchors = current.Q;
							c_2 begin = currentAnchors[offset];
							i_2 beginVariable = begin.i;
							c_2 beginTarget = begin.f;
							i_2 beginTargetVariable;
							if (beginTarget != null) {
								beginTargetVariable = beginTarget.i;
							} else {
								beginTargetVariable = null;
							}
							// Later widgets take the previous visible widget's end as their begin
							// target; the first visible one takes the chain start's target.
							if (previousVisible != current) {
								beginTargetVariable = previousVisible.Q[offset + 1].i;
							} else if (current == firstVisibleWidget) {
								c_2 firstTarget = first.Q[offset].f;
								if (firstTarget != null) {
									beginTargetVariable = firstTarget.i;
								} else {
									beginTargetVariable = null;
								}
							}
							int beginMargin = begin.e();
							int endIndex = offset + 1;
							int endMargin = currentAnchors[endIndex].e();
							c_2 nextBegin;
							i_2 nextBeginVariable;
							// With no further visible widget, the end side binds to the last
							// widget's end target instead.
							if (next != null) {
								nextBegin = next.Q[offset];
								nextBeginVariable = nextBegin.i;
							} else {
								nextBegin = last.Q[endIndex].f;
								if (nextBegin != null) {
									nextBeginVariable = nextBegin.i;
								} else {
									nextBeginVariable = null;
								}
							}
							i_2 endVariable = currentAnchors[endIndex].i;
							if (nextBegin != null) {
								endMargin = nextBegin.e() + endMargin;
							}
							int margin = previousVisible.Q[endIndex].e() + beginMargin;
							if (beginVariable != null && beginTargetVariable != null && nextBeginVariable != null && endVariable != null) {
								// The outer widgets use only their own margins, without the
								// neighbour's margin added.
								if (current == firstVisibleWidget) {
									margin = firstVisibleWidget.Q[offset].e();
								}
								if (current == lastVisibleWidget) {
									endMargin = lastVisibleWidget.Q[endIndex].e();
								}
								linearSystem.b(beginVariable, beginTargetVariable, margin, 0.5F, nextBeginVariable, endVariable, endMargin,
										applyFixedEquality ? 8 : 5);
							}
						}
						// Widgets with g0 8 never become previousVisible, so gaps are bridged to
						// the last visible widget.
						if (current.g0 != 8) {
							previousVisible = current;
						}
					}
				} else if (spreadInside && firstVisibleWidget != null) {
					// Strength is 8 under the same all-match rule as spread chains, otherwise 4.
					int matchCount = chainHead.j;
					boolean applyFixedEquality = matchCount > 0 && chainHead.i == matchCount;
					q.d_2 previousVisible = firstVisibleWidget;
					q.d_2 next;
					for (q.d_2 current = previousVisible; current != null; current = next) {
						for (next = current.m0[orientation]; next != null && next.g0 == 8; next = next.m0[orientation]) {
						}
						// Only inner visible widgets get a centred term here; the first and last
						// visible ones are pinned after the loop.
						if (current != firstVisibleWidget && current != lastVisibleWidget && next != null) {
							if (next == lastVisibleWidget) {
								next = null;
							}
							c_2[] currentAnchors = current.Q;
							c_2 begin = currentAnchors[offset];
							i_2 beginVariable = begin.i;
							c_2[] previousAnchors = previousVisible.Q;
							int endIndex = offset + 1;
							i_2 previousEnd = previousAnchors[endIndex].i;
							int beginMargin = begin.e();
							int endMargin = currentAnchors[endIndex].e();
							c_2 nextBegin;
							i_2 nextBeginVariable;
							i_2 nextTargetVariable;
							if (next != null) {
								nextBegin = next.Q[offset];
								nextBeginVariable = nextBegin.i;
								c_2 nextTarget = nextBegin.f;
								if (nextTarget != null) {
									nextTargetVariable = nextTarget.i;
								} else {
									nextTargetVariable = null;
								}
							} else {
								nextBegin = lastVisibleWidget.Q[offset];
								if (nextBegin != null) {
									nextBeginVariable = nextBegin.i;
								} else {
									nextBeginVariable = null;
								}
								nextTargetVariable = currentAnchors[endIndex].i;
							}
							int totalEndMargin = nextBegin != null ? nextBegin.e() + endMargin : endMargin;
							int margin = previousVisible.Q[endIndex].e() + beginMargin;
							int strength = applyFixedEquality ? 8 : 4;
							if (beginVariable != null && previousEnd != null && nextBeginVariable != null && nextTargetVariable != null) {
								linearSystem.b(beginVariable, previousEnd, margin, 0.5F, nextBeginVariable, nextTargetVariable, totalEndMargin, strength);
							}
						}
						if (current.g0 != 8) {
							previousVisible = current;
						}
					}
					c_2 begin = firstVisibleWidget.Q[offset];
					c_2 firstTarget = first.Q[offset].f;
					c_2[] lastVisibleAnchors = lastVisibleWidget.Q;
					int endIndex = offset + 1;
					c_2 end = lastVisibleAnchors[endIndex];
					c_2 lastTarget = last.Q[endIndex].f;
					// With several visible widgets the first is pinned to the chain start at
					// strength 5. A lone visible widget is centred between both outer targets at
					// bias 0.5.
					if (firstTarget != null) {
						if (firstVisibleWidget != lastVisibleWidget) {
							linearSystem.e(begin.i, firstTarget.i, begin.e(), 5);
						} else if (lastTarget != null) {
							linearSystem.b(begin.i, firstTarget.i, begin.e(), 0.5F, end.i, lastTarget.i, end.e(), 5);
						}
					}
					if (lastTarget != null && firstVisibleWidget != lastVisibleWidget) {
						linearSystem.e(end.i, lastTarget.i, -end.e(), 5);
					}
				}
				// Spread styles with two or more visible widgets get one centring term over the
				// whole visible run at bias 0.5 and strength 5.
				if ((spreadStyle || spreadInside) && firstVisibleWidget != null && firstVisibleWidget != lastVisibleWidget) {
					c_2[] firstAnchors = firstVisibleWidget.Q;
					c_2 begin = firstAnchors[offset];
					if (lastVisibleWidget == null) {
						lastVisibleWidget = firstVisibleWidget;
					}
					int endIndex = offset + 1;
					c_2[] lastVisibleAnchors = lastVisibleWidget.Q;
					c_2 end = lastVisibleAnchors[endIndex];
					c_2 beginTarget = begin.f;
					i_2 beginTargetVariable;
					if (beginTarget != null) {
						beginTargetVariable = beginTarget.i;
					} else {
						beginTargetVariable = null;
					}
					c_2 endTarget = end.f;
					i_2 endTargetVariable;
					if (endTarget != null) {
						endTargetVariable = endTarget.i;
					} else {
						endTargetVariable = null;
					}
					// If hidden widgets trail the last visible one, the end target comes from the
					// last widget instead. It stays null when that widget has no end target, and
					// then no term is added.
					if (last != lastVisibleWidget) {
						c_2 lastTarget = last.Q[endIndex].f;
						if (lastTarget != null) {
							lastTargetVariable = lastTarget.i;
						}
						endTargetVariable = lastTargetVariable;
					}
					if (firstVisibleWidget == lastVisibleWidget) {
						end = firstAnchors[endIndex];
					}
					if (beginTargetVariable != null && endTargetVariable != null) {
						int beginMargin = begin.e();
						int endMargin = lastVisibleAnchors[endIndex].e();
						linearSystem.b(begin.i, beginTargetVariable, beginMargin, 0.5F, endTargetVariable, end.i, endMargin, 5);
					}
				}
			}
		}
	}
}
