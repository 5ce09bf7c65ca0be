/*
 * Checks TourService.merge on two pairs of tours of the free-trial car: one pair separated by a
 * mileage gap, one overlapping in mileage. merge takes the id of the tour that is stretched first
 * and the id of its neighbour second, and the neighbour is left in place, not deleted. In the gap
 * case the stretched tour grows toward the neighbour's mileage. In the overlap case the checked
 * figures stay as they were.
 */
package com.fenverex.tour.data.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.fenverex.tour.data.model.Tour;
import com.fenverex.tour.testing.AppTestRunner;
import com.fenverex.tour.testing.Tours;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class TourMergeTest {

    /**
     * Four fixed instants an hour apart on one day, used as departure and arrival times.
     */
    private static final long NINE = Tours.on(2024, 3, 5, 9, 0);
    private static final long TEN = Tours.on(2024, 3, 5, 10, 0);
    private static final long ELEVEN = Tours.on(2024, 3, 5, 11, 0);
    private static final long NOON = Tours.on(2024, 3, 5, 12, 0);

    @Test
    public void aGapIsTakenIntoTheTourItIsMergedInto() throws Exception {
        Tours.freeTrial();
        TourService tourService = Tours.app().tourService;
        // earlier arrives at 10 000 + 3 000 = 13 000 and later departs at 15 000, leaving a gap of
        // 2 000.
        Tour earlier = Tours.add(NINE, TEN, 10_000, 3_000, Tours.category(0));
        Tour later = Tours.add(ELEVEN, NOON, 15_000, 4_000, Tours.category(0));

        // Merged from the later tour: it starts back where the earlier one arrived.
        tourService.merge(later.getId(), earlier.getId());
        Tour stretched = tourService.getTourById(later.getId());
        // Departure moved back from 15 000 to 13 000, while the arrival stays at 15 000 + 4 000 =
        // 19 000.
        assertEquals(13_000, stretched.getDepartureMileage());
        assertEquals(19_000, stretched.getArrivalMileage());
        assertFalse(tourService.getTourById(earlier.getId()).getDeleted());

        // Merged from the earlier tour: it runs on up to where the next one starts.
        Tour last = Tours.add(NOON + 3_600_000L, NOON + 7_200_000L, 21_000, 1_000, Tours.category(0));
        tourService.merge(later.getId(), last.getId());
        Tour extended = tourService.getTourById(later.getId());
        assertEquals(13_000, extended.getDepartureMileage());
        // The arrival moves up from 19 000 to last's departure of 21 000, while the departure
        // keeps its 13 000 from the first merge.
        assertEquals(21_000, extended.getArrivalMileage());
    }

    @Test
    public void overlappingToursAreNotMerged() throws Exception {
        Tours.freeTrial();
        TourService tourService = Tours.app().tourService;
        Tour earlier = Tours.add(NINE, TEN, 10_000, 3_000, Tours.category(0));
        // later departs at 12 000, below earlier's arrival of 13 000, so the two overlap by 1 000
        // and the merge is refused.
        Tour later = Tours.add(ELEVEN, NOON, 12_000, 4_000, Tours.category(0));

        tourService.merge(later.getId(), earlier.getId());

        assertEquals(12_000, tourService.getTourById(later.getId()).getDepartureMileage());
        assertEquals(4_000, tourService.getTourById(later.getId()).getDistance());
        assertEquals(3_000, tourService.getTourById(earlier.getId()).getDistance());
        assertFalse(tourService.getTourById(earlier.getId()).getDeleted());
    }
}
