// Stand-in for the TourGuide library (tourguide.tourguide), which no registry serves here. The app
// only declares two fields of this type and never creates or calls one, so the type has no members.
package tourguide.tourguide;

public class TourGuide {
}
